/*
 * Opens the page from the intent inside the app, with JavaScript and DOM storage on and a
 * WebViewJS bridge attached, and titles the toolbar from the intent. Back walks the page history
 * first and leaves the screen only when no history is left. The WebView is destroyed together with
 * the activity.
 */
package com.dratelix.rudez.npmarket.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.util.WebViewJS;

/**
 * Product traceability page (extras "url", "title"); the page scans codes through WebViewJS.
 */
public class WebViewProActivity extends BaseActivity {

    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_public;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar((Toolbar) findViewById(R.id.view_toolbar), getIntent().getStringExtra("title"), true);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to reach the bridge at all.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebViewJS webViewJS = new WebViewJS(new Handler(), this, webView);
        // The page addresses the bridge by whatever WebViewJS.toString returns, so changing that
        // method changes the name the script has to use.
        webView.addJavascriptInterface(webViewJS, webViewJS.toString());
        // With a plain WebViewClient set, links load in this WebView instead of being handed to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still being torn
        // down.
        webView.destroy();
        super.onDestroy();
    }
}
