/*
 * Shows a public web page whose address and optional toolbar title come from the "url" and "title"
 * extras. When no title is given, the toolbar takes the page's own title once it loads. Scripts
 * get an NPMarket bridge object holding this activity and a Handler. The activity reacts to
 * strings on the EventBus: "finishWeb" and "gotoIndex" close it, and "backWeb" acts like the back
 * key, which walks the WebView history before leaving.
 */
package com.dratelix.rudez.npmarket.ui.web;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sytador.monitor.utils.BindEventBus;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Public web page (extras "url", "title"): agreements, quotations and applets that are pages. The
 * page's bridge can close it, step back or return to the home screen.
 */
@BindEventBus
public class WebPublicActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.v_top)
    View v_top;

    /**
     * Read once in initEventAndData. The title callback checks it to decide whether the page title
     * may replace it, so an empty or missing extra lets the page title show.
     */
    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_public;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        setToolBar(view_toolbar, title, true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.addJavascriptInterface(new PublicJavaScriptInterface(this, new Handler()), "NPMarket");
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A given title stays; otherwise the page's own title is shown.
                if (TextUtils.isEmpty(title)) {
                    tv_title.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Other strings on the bus are ignored. Because of ThreadMode.MAIN, all three cases run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if ("finishWeb".equals(message) || "gotoIndex".equals(message)) {
            finish();
        } else if ("backWeb".equals(message)) {
            // Going through onBackPressed means "backWeb" first steps back in the page history,
            // and it closes the screen only when there is no history left.
            onBackPressed();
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
        webView.destroy();
        super.onDestroy();
    }
}
