/*
 * Loads the page named by the "url" extra in a WebView with JavaScript and DOM storage on. Links
 * with that page's scheme and host stay inside the view, and any other link goes to an outside
 * app. The chrome client and the EltanixPlugin object are attached before loadUrl, so the first
 * page already has them. Back steps through the page history before leaving, and the view is
 * destroyed with the activity.
 */
package com.cyvidex.express.controllers.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;

import cc.eltanix.UIPlugins.EltanixPlugin;
import cc.eltanix.UIPlugins.WebViewClient;

import com.cyvidex.express.tongchenghui.R;

/**
 * 网页: 打开 extra "url", 标题为 extra "title". 页面脚本通过 EltanixPlugin.exec 调用 cc.eltanix.plugins 里的插件,
 * 结果以 window.eltanix.callback 回到页面.
 */
public class Web extends BaseActivity {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void bootstrap() {
        setTitle(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 本站的链接在本页内打开; 别的站点交给浏览器, 插件只对本站的页面开放
        final String site = origin(getIntent().getStringExtra("url"));
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (site.equals(origin(url))) {
                    return false;
                }
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // When no app can open the link nothing happens, yet true is still returned, so
                // the WebView does not load it either.
                if (browser.resolveActivity(getPackageManager()) != null) {
                    startActivity(browser);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebViewClient(this));
        webView.addJavascriptInterface(new EltanixPlugin(this, new Handler(), webView), "EltanixPlugin");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
