/*
 * Exposes two methods to page JavaScript in a WebView: one starts a QR scan and hands the text
 * back to the page, the other opens a native list screen chosen by a type code. Both post their
 * work to the handler given in the constructor instead of running on the thread that delivers the
 * JavaScript call.
 */
package com.dratelix.rudez.npmarket.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sytador.monitor.activity.security.SecurityListActivity;
import com.sytador.monitor.activity.security.SecurityListFoodActivity;
import com.sytador.monitor.utils.MiscUtil;
import com.king.zxing.activity.QRCodeActivity;

public class WebViewJS {

    Handler mHandler;
    Activity activity;
    WebView webView;

    public WebViewJS(Handler mHandler, Activity activity, WebView webView) {
        this.mHandler = mHandler;
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void doScan() {
        // JavaScript interface calls arrive off the handler's thread, so the scan starts from a
        // posted Runnable on that handler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Request code 1 is passed to the scan activity; the scanned text, whether or not
                // success is true, goes to the page's npMarketJsScanInfo function.
                QRCodeActivity.doScanForResult(activity, 1, new QRCodeActivity.QRCodeResult() {
                    @Override
                    public void scanResult(boolean success, String result) {
                        // The result is placed inside single quotes in a script, so it is
                        // escaped first. A null result becomes the text null.
                        webView.evaluateJavascript("npMarketJsScanInfo('" + escapeJs(result) + "')", null);
                    }
                }, new QRCodeActivity.Callback() {
                    @Override
                    public void onSelected(int typeId) {

                    }
                });
            }
        });
    }

    // 转义扫码内容，避免其中的引号等字符破坏 JS 字符串
    private static String escapeJs(String value) {
        // A null result is returned unchanged rather than escaped.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the escapes added next are not doubled again: a'b
        // becomes a\'b, and a\b becomes a\\b.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @JavascriptInterface
    public void getPolling(int type, String name) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Bundle pBundle = new Bundle();
                pBundle.putInt("type", type);
                pBundle.putString("title", name);
                // Type 1 opens the food list; any other value opens the general list, both with
                // "type" and "title" in the bundle.
                if (type == 1) {
                    MiscUtil.openActivity(activity, SecurityListFoodActivity.class, pBundle);

                } else {
                    MiscUtil.openActivity(activity, SecurityListActivity.class, pBundle);

                }
            }
        });
    }

    @Override
    public String toString() {
        return "injectedObject";
    }


}
