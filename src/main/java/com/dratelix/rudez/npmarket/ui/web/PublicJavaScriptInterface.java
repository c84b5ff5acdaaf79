/*
 * Lets page JavaScript ask the hosting screen to finish, go back or go to the index. Each bridge
 * method posts a Runnable to the given Handler, so the work leaves WebView's JavaScript thread. On
 * the handler's thread it publishes a fixed string on the default EventBus. A subscriber that
 * compares strings decides what happens, and a string that no subscriber matches is ignored.
 */
package com.dratelix.rudez.npmarket.ui.web;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import org.greenrobot.eventbus.EventBus;

public class PublicJavaScriptInterface {
    Context context;

    Handler mHandler;
    /**
     * Instantiate the interface and set the context
     */
    public PublicJavaScriptInterface(Context context, Handler handler) {
        this.context = context;
        mHandler=handler;
    }
    /**
     * 完成Web页面的方法
     */
    @JavascriptInterface
    public void finishWeb(){
        // Uses the same "finishWeb" string as NPMarketJavaScriptInterface, so one subscriber can
        // serve both bridges.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post("finishWeb");
            }
        });

    }

    @JavascriptInterface
    public void backWeb() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post("backWeb");
            }
        });

    }

    @JavascriptInterface
    public void gotoIndex() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post("gotoIndex");
            }
        });

    }
}
