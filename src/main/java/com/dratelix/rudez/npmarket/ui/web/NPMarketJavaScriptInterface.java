/*
 * Bridges calls from page JavaScript into the app. WebView runs these annotated methods on its own
 * background thread, so each one posts its work to the supplied Handler and runs on that handler's
 * thread. finishWebAty broadcasts the string "finishWeb" on the default EventBus, and setWebTitle
 * writes the page's text into txtTitle. setWebTitle needs the four-argument constructor, because
 * the two-argument one leaves txtTitle null.
 */
package com.dratelix.rudez.npmarket.ui.web;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

public class NPMarketJavaScriptInterface {
    Context context;

    Handler mHandler;

    WebView webView;

    TextView txtTitle;
    /**
     * Instantiate the interface and set the context
     */
    public NPMarketJavaScriptInterface(Context context,Handler handler) {
        this.context = context;
        mHandler=handler;

    }
    public NPMarketJavaScriptInterface(Context context, Handler handler, WebView webView, TextView txtTitle) {
        this.context = context;
        mHandler=handler;
        this.txtTitle= txtTitle;
        this.webView=webView;

    }
    /**
     * 关闭Web页面的方法
     */
    @JavascriptInterface
    public void finishWebAty(){
        // WebAnalysisActivity's String subscriber finishes itself when this exact string arrives.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post("finishWeb");
            }
        });

    }
    @JavascriptInterface
    public void setWebTitle(final String args){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                txtTitle.setText(args);
            }
        });

    }
}
