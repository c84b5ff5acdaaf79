/*
 * Opens the web screens the way the app does, through JumpUtil or a tap on the login screen, and
 * checks the URL each loads, its toolbar title and what the JavaScript bridge objects registered
 * on its WebView do. open takes the next intent started on the application, asserts its target
 * class and builds that activity, so a start must already be recorded when it is called. The
 * WebView is Robolectric's shadow, so page events are produced by calling its stored client
 * callbacks directly. Bridge calls are followed by idle so that the work they queue on the main
 * thread has run before the checks.
 */
package com.dratelix.rudez.npmarket.ui.web;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.idle;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.ui.common.WebViewProActivity;
import com.dratelix.rudez.npmarket.ui.contacts.DepartmentListsActivity;
import com.dratelix.rudez.npmarket.ui.login.LoginActivity;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.dratelix.rudez.npmarket.util.WebViewJS;
import com.lei.lib.java.rxcache.RxCache;
import com.sytador.monitor.activity.security.SecurityListFoodActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendServer;

/** J11: the web screens as the app opens them, and what their pages can do through the JavaScript bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    BackendServer server;
    Application app;
    String page;

    @Before
    public void setUp() {
        server = Backend.fresh();
        // Clears the shared RxCache instance so that cached data from a previous test cannot reach
        // these screens.
        RxCache.getInstance().clear();
        app = RuntimeEnvironment.getApplication();
        // The page is served by the test backend, so its host is the app's base URL; the token
        // injection checked in the analysis test depends on that host.
        page = server.baseUrl() + "/pages/analysis.html";
        User user = new User();
        user.token = "t1";
        user.mobile = "13800000000";
        PrefsHelper.getInstance().saveUser(user);
        PrefsHelper.getInstance().saveToken("t1");
    }

    <T extends Activity> T open(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Stops with both class names when another screen was started, rather than building the
        // wrong activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView));
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void analysisPageGetsTheTokenTheDepartmentAndCanRetitleAndClose() {
        server.answer("GET", "/old/address/depts", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"deptId\":\"7\",\"deptName\":\"市场部\",\"children\":[]}]}");
        JumpUtil.appletJump(app, "app_fee_management", page, "营收分析");
        WebAnalysisActivity screen = open(WebAnalysisActivity.class);
        WebView webView = screen.findViewById(R.id.webView);
        assertEquals(page, web(screen).getLastLoadedUrl());
        // Progress reported for a page on the app's own host makes the chrome client load a script
        // that sets window.token to the saved token; that script is the last loaded URL.
        web(screen).getWebChromeClient().onProgressChanged(webView, 50);
        assertTrue(web(screen).getLastLoadedUrl().contains("window.token=\"t1\""));
        web(screen).getWebViewClient().onPageFinished(webView, page);
        // When the page finishes, the screen passes '00' to NPMarketGetDeptId while no department
        // has been chosen.
        assertEquals("javascript:NPMarketGetDeptId('00')", web(screen).getLastLoadedUrl());
        // A page on another host gets progress too, but the last loaded URL stays that page, so
        // the token script is not loaded for it.
        webView.loadUrl("http://elsewhere.example/x");
        web(screen).getWebChromeClient().onProgressChanged(webView, 50);
        assertEquals("another site's page gets no token", "http://elsewhere.example/x", web(screen).getLastLoadedUrl());

        // Tapping the toolbar's 全市场 text opens the department picker.
        tap(screen.getWindow().getDecorView(), "全市场");
        DepartmentListsActivity picker = open(DepartmentListsActivity.class);
        RecyclerView rows = picker.findViewById(R.id.rv_dept);
        // The picker's list fills from the depts reply, which holds one department.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        tap(rows.getChildAt(0));
        assertTrue(picker.isFinishing());
        // Choosing a department puts its name on the toolbar and passes its id, 7, into the page.
        assertEquals("市场部", ((TextView) screen.findViewById(R.id.tv_toolbarRight)).getText().toString());
        assertEquals("javascript:NPMarketGetDeptId('7')", web(screen).getLastLoadedUrl());
        // With history available, back steps the WebView back once and leaves the screen open, and
        // the last script is still the chosen department's id.
        web(screen).setCanGoBack(true);
        screen.onBackPressed();
        assertEquals(1, web(screen).getGoBackInvocations());
        assertEquals("javascript:NPMarketGetDeptId('7')", web(screen).getLastLoadedUrl());
        assertFalse(screen.isFinishing());

        // The bridge is fetched by its registered name "NPMarket" and called directly, as script
        // in the page would call it.
        NPMarketJavaScriptInterface bridge = (NPMarketJavaScriptInterface) web(screen).getJavascriptInterface("NPMarket");
        bridge.setWebTitle("月报");
        idle();
        assertEquals("月报", title(screen));
        bridge.finishWebAty();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void agreementPageStepsBackThenReturnsHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.getWindow().getDecorView(), "用户服务协议");
        WebPublicActivity screen = open(WebPublicActivity.class);
        // The agreement link on the login screen loads treaty.html from the backend and titles the
        // screen with the link text.
        assertEquals(server.baseUrl() + "/pages/treaty.html", web(screen).getLastLoadedUrl());
        assertEquals("用户服务协议", title(screen));
        PublicJavaScriptInterface bridge = (PublicJavaScriptInterface) web(screen).getJavascriptInterface("NPMarket");
        web(screen).setCanGoBack(true);
        // backWeb steps back in history without finishing, and gotoIndex then finishes the screen.
        bridge.backWeb();
        idle();
        assertEquals(1, web(screen).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        bridge.gotoIndex();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noticePushOpensItsPageWhichCanClose() {
        // This push, carrying 12 as its id, opens WebActivity, which appends ?id=12 to the page
        // URL.
        JumpUtil.msgJump(app, "3", "", "12", page, 0, "0");
        WebActivity screen = open(WebActivity.class);
        assertEquals(page + "?id=12", web(screen).getLastLoadedUrl());
        NPMarketJavaScriptInterface bridge = (NPMarketJavaScriptInterface) web(screen).getJavascriptInterface("NPMarket");
        bridge.setWebTitle("通知");
        idle();
        assertEquals("通知", title(screen));
        bridge.finishWebAty();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void traceabilityPageOpensTheFoodSafetyList() {
        JumpUtil.appletJump(app, "app_producat_traceability", page, "产品溯源");
        WebViewProActivity screen = open(WebViewProActivity.class);
        // The traceability screen appends the saved user's mobile number as the phonemobile query
        // parameter.
        assertEquals(page + "?phonemobile=13800000000", web(screen).getLastLoadedUrl());
        ((WebViewJS) web(screen).getJavascriptInterface("injectedObject")).getPolling(1, "食品安全");
        // Calling getPolling through the "injectedObject" bridge starts the food safety list on
        // the application, passing the given title as the "title" extra.
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SecurityListFoodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("食品安全", next.getStringExtra("title"));
    }
}
