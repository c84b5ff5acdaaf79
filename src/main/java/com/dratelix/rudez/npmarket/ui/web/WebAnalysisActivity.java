/*
 * Shows a remote page in a WebView and keeps it in step with a department the user picks. On start
 * it reads the url and title extras, sets up the WebView and loads the page. It injects a script
 * that sets window.token on any progress callback from a page with the same scheme and authority
 * as the start URL. A DepartmentWebEvent carrying "id,name" updates depId and the toolbar label
 * and calls the page function NPMarketGetDeptId. That function is also called after each page load
 * and each back step. Page JavaScript reaches the app through the "NPMarket" bridge, and the
 * EventBus string "finishWeb" closes the screen.
 */
package com.dratelix.rudez.npmarket.ui.web;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.DoubleOnClicklistener;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.UserManage;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.contacts.DepartmentListsActivity;
import com.dratelix.rudez.npmarket.util.DepartmentWebEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Webview页面
 */
@BindEventBus
public class WebAnalysisActivity extends BaseActivity {


    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;


    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    String url;
    /**
     * Created on the main thread in initEventAndData, before initWeb hands it to the bridge, so
     * bridge callbacks run on the UI thread.
     */
    Handler mHandler;

    String titleName;
    String js;
    String token;
    /**
     * Sent to the page until the user picks a department.
     */
    String depId="00";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
         mHandler=new Handler();
        // Must be read before initWeb, which pastes the token into the injected script as literal
        // text.
        token= PrefsHelper.getInstance().getUser().token;

        tv_toolbarRight.setVisibility(View.VISIBLE);

        // This dialog is closed in onReceivedTitle once the first page title arrives.
        LoadingUtil.creatDefault(thisActivity).show();
        Bundle bundle = getIntent().getExtras();
        // With no extras, url stays null, so isSameOrigin returns false and the token is never
        // injected.
        if (bundle != null) {
            url = bundle.getString("url");
            titleName=bundle.getString("title");
        }
        tv_toolbarRight.setText("全市场");
        setToolBar(view_toolbar, titleName, true);
        view_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initWeb();
        //日志记录
        EventBus.getDefault().post(new AppLog("营收分析","营收分析", UserManage.getUserManage(this).getPhone()));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(DepartmentWebEvent dId){
        if (dId.depId != null) {
            // depId must hold a comma, because index 1 is read. For example "12,Sales" gives depId
            // "12" and the toolbar label "Sales".
            depId = dId.depId.split(",")[0];
            if (tv_toolbarRight!= null) {
                tv_toolbarRight.setText(dId.depId.split(",")[1]);
            }
            // webView is nulled in onDestroy, so this check skips the page call after destruction.
            if (webView!= null) {

                webView.loadUrl("javascript:NPMarketGetDeptId('" + depId+ "')");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if ("finishWeb".equals(message)) {
            finish();
        }
    }

    @OnClick({R.id.tv_toolbarRight})
    public void onClick(View view) {
        // Repeated taps are dropped so the department list is not opened twice.
        if (DoubleOnClicklistener.isDoubleClick()){return;}
        switch (view.getId()) {
            case R.id.tv_toolbarRight:
                //跳转选择部门接口
                startAty(DepartmentListsActivity.class);
                break;
        }
    }

    private void initWeb() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 设置允许JS脚本
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setDatabaseEnabled(true);
        // The script sets the global window.token. The script element it creates has no source and
        // is only appended to the body.
        js = "var newjs = document.createElement(\"script\");";
        js += "window.token=\"" + token + "\";";
        js += "document.body.appendChild(newjs);";


        // Page scripts see this bridge as the global NPMarket, and its title updates go into
        // tv_title.
        webView.addJavascriptInterface(new NPMarketJavaScriptInterface(this,mHandler,webView,tv_title), "NPMarket");

        //监听连接改变事件
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this WebView, and returning true tells WebView the app
                // has handled it.
                view.loadUrl(url);
                return true;
            }


            // Re-sends the current depId after each page finishes, so a newly loaded page starts
            // with the selected department.
            @Override
            public void onPageFinished(WebView view, String url) {
                //页面加载完成后加载js
                webView.loadUrl("javascript:NPMarketGetDeptId('" + depId+ "')");
                super.onPageFinished(view, url);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                // Example: a jump from 1.0 to 9.0 differs by 8, which is over 7, so the initial
                // scale becomes (1.0 / 9.0) * 100 = 11 after int truncation.
                if (newScale - oldScale > 7) {
                    //异常放大，缩回去。
                    view.setInitialScale((int)((oldScale / newScale) * 100));
                }
            }
        });
        // 监听头部标题事件。
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page whose title equals the fixed string shown here gets the title from the
                // extras instead.
                super.onReceivedTitle(view, title.equals("农批市场智慧门户平台")?titleName:title );
                tv_title.setText( view.getTitle().equals("农批市场智慧门户平台")?titleName:view.getTitle());
                LoadingUtil.closeLoadingDialog();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress fires several times per load, so the token script can run more than
                // once on one page.
                if (isSameOrigin(view.getUrl())) {
                    view.loadUrl("javascript:" + js);
                }
            }
        });
        //加载远程页面
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            // On API levels 11 to 16 the built-in searchBoxJavaBridge_ object is removed before
            // the first load.
            fixWebView();
        }
        webView.loadUrl(url);
    }
    /**
     * Compares the scheme case-insensitively and the authority (host and port) exactly. It returns
     * false if either URL is null or the start URL has no scheme, and TextUtils.equals treats two
     * null authorities as equal.
     */
    private boolean isSameOrigin(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(page.getScheme())
                && TextUtils.equals(base.getAuthority(), page.getAuthority());
    }

    @TargetApi(11)
    private void fixWebView() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers acts on every WebView in the process, so onResume must call resumeTimers to
        // undo it.
        webView.pauseTimers();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Reloads on every stop, so when the screen returns the page loads again and
        // onPageFinished re-sends depId.
        webView.reload();
    }


    @Override
    protected void onResume() {
        webView.onResume();
        webView.resumeTimers();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Clients are detached before destroy so no callback reaches the destroyed view, and
        // webView is nulled for the null checks in event().
        if (webView != null) {

            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first, then re-sends depId to the page.
        if (webView.canGoBack()) {
            webView.goBack();
            tv_title.setText(webView.getTitle());
            webView.loadUrl("javascript:NPMarketGetDeptId('" + depId+ "')");
        }
        else{
            // Closes the screen only when there is no page history to go back through.
            finish();
            super.onBackPressed();
        }

    }

}
