package com.cyvidex.express.controllers.activitys;

import android.annotation.SuppressLint;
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
        // 链接在本页内打开
        webView.setWebViewClient(new android.webkit.WebViewClient());
        webView.setWebChromeClient(new WebViewClient(this));
        webView.addJavascriptInterface(new EltanixPlugin(this, new Handler(), webView), "EltanixPlugin");
        webView.loadUrl(getIntent().getStringExtra("url"));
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
