/*
 * Bridge object exposed to a WebView's JavaScript that opens native inspection list screens. Each
 * call is posted to mHandler, so the activity launch runs on the handler's thread rather than on
 * the WebView's JavaScript thread.
 */
package com.sytador.monitor.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sytador.monitor.activity.security.SecurityListActivity;
import com.sytador.monitor.activity.security.SecurityListFoodActivity;

public class WebViewJS {
    Activity activity;
    Handler mHandler;
    WebView webView;

    //构造函数
    public WebViewJS(Handler mHandler, Activity activity, WebView webView) {
        this.mHandler = mHandler;
        this.activity = activity;
        this.webView = webView;
    }


    /**
     * 巡检跳转
     *
     * @param type 0任务监督  1食品溯源
     */
    @JavascriptInterface
    public void getPolling(final int type, final String name) {
        mHandler.post(new Runnable() {
            public void run() {
                Bundle pBundle = new Bundle();
                pBundle.putInt("type", type);
                pBundle.putString("title", name);
                // Type 1 opens the food list. Any other value, not only 0, opens
                // SecurityListActivity, and both get type and title in the bundle.
                if (type == 1) {
                    MiscUtil.openActivity(activity, SecurityListFoodActivity.class, pBundle);
                } else {
                    MiscUtil.openActivity(activity, SecurityListActivity.class, pBundle);
                }

            }
        });
    }


    public String toString() {
        return "injectedObject";
    }

}
