/*
 * Chrome client for the WebView that turns JavaScript alert dialogs into short toasts and logs
 * each page title as it arrives.
 */
package cc.eltanix.UIPlugins;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cc.eltanix.utils.LogUtils;

public class WebViewClient extends WebChromeClient {

    public Context context;

    public WebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        ToastUI.show(message, context);
        // Confirming the result lets the script's alert call return, and returning true keeps the
        // default dialog from showing.
        result.confirm();
        return true;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }


    public void onReceivedTitle(String title) {
        LogUtils.e(title);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        onReceivedTitle(title);
    }
}
