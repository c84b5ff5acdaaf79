/*
 * Shows the statistics web page in a WebView. onCreate titles the screen, enables JavaScript and
 * DOM storage, exposes a WebViewJS bridge and loads BuildConfig.HOST_TJ with the user's token as a
 * query parameter. Back steps through the page's history before leaving the screen, and the
 * WebView is destroyed with the activity.
 */
package com.sytador.monitor.activity.security;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sytador.monitor.BuildConfig;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.utils.MapNotNull;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.UserManage;
import com.sytador.monitor.utils.WebViewJS;

/**
 * 安全数据: the statistics page of the monitor server; its entries open the risk lists through
 * WebViewJS.getPolling (type 1 the food list, otherwise the general list).
 */
public class SecurityActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        String title = getIntent().getStringExtra("title");
        // The default title is used when the extra is missing or empty.
        setToolBar((Toolbar) findViewById(R.id.view_toolbar), MiscUtil.empty(title) ? "安全数据" : title);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebViewJS webViewJS = new WebViewJS(new Handler(), activity, webView);
        // Page scripts reach the bridge under whatever name webViewJS.toString() returns, so that
        // value and the page's script must agree.
        webView.addJavascriptInterface(webViewJS, webViewJS.toString());
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(BuildConfig.HOST_TJ + "?token=" + MapNotNull.strNotNull(new UserManage(activity).getToken()));
    }

    @Override
    public void onBackPressed() {
        // While the page has history, back goes to the previous page; only at the first page does
        // it close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
