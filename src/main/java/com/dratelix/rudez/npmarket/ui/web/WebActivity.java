/*
 * Shows a web page in a WebView with JavaScript and DOM storage turned on, and closes itself when
 * the string "finishWeb" arrives on the EventBus. startWeb puts the address into the "url" extra,
 * and initEventAndData later reads and loads it. The chrome client copies the page title into the
 * toolbar title and drives the progress bar. The back key walks the WebView history before it
 * leaves the screen. Scripts on the page get an object named NPMarket that holds this activity, a
 * Handler, the WebView and the title view.
 */
package com.dratelix.rudez.npmarket.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.sytador.monitor.utils.BindEventBus;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Web page of a scanned code or a message (extra "url"); the page's NPMarket bridge can close it.
 */
@BindEventBus
public class WebActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public static void startWeb(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "", true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // new Handler() binds to the looper of the thread running this method. Page scripts reach
        // the bridge object as NPMarket.
        webView.addJavascriptInterface(new NPMarketJavaScriptInterface(this, new Handler(), webView, tv_title), "NPMarket");
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_title.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides only at exactly 100: at 40 it shows 40%, and a finished load
                // removes it.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * MAIN mode runs finish() on the UI thread whichever thread posted the string. Every other
     * posted string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if ("finishWeb".equals(message)) {
            finish();
        }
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
        // Releases the page and its resources; the WebView must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
