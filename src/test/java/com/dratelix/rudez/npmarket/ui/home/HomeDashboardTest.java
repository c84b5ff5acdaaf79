/*
 * Robolectric tests of the home dashboard page. SignedIn helpers open a signed-in HomeActivity
 * against a fresh BackendServer stub and read the activities it starts. The first test registers
 * no answers and relies on what the fresh server returns by default, such as the counters 3, 1 and
 * 2. Other tests override single stat endpoints, tap counters, notices and applets, and call
 * JumpUtil.appletJump directly with applet codes to check which screen each code starts.
 */
package com.dratelix.rudez.npmarket.ui.home;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.ui.common.StatisticsActivity;
import com.dratelix.rudez.npmarket.ui.login.LoginActivity;
import com.dratelix.rudez.npmarket.ui.common.WebViewProActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.MarketPriceActivity;
import com.dratelix.rudez.npmarket.ui.menumanager.MenuManagerActivity;
import com.dratelix.rudez.npmarket.ui.web.WebAnalysisActivity;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.dratelix.rudez.npmarket.ui.polling.PollingActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** J2: the home dashboard shows the server's applets, counters and notices; an applet opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    @After
    public void tearDown() {
        SignedIn.closeAll();
    }

    /**
     * Reads the text of the TextView with this id, searching only below the given view.
     */
    private static String text(View home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsServerDataAndOpensApplets() {
        // The ViewPager holding the dashboard pages. Every id lookup below is scoped to it.
        View home = SignedIn.home().findViewById(R.id.viewPager);
        // Applets, counters and the applet badge fill in at different times, so all of them are
        // waited on together. The badge is found through the parent of the 工单管理 label.
        waitFor(() -> SignedIn.withText(home, "工单管理") != null && "3".equals(text(home, R.id.tv_baoxiu_num_black))
                && "1".equals(text(home, R.id.tv_shian_num))
                && "2".equals(text((View) SignedIn.withText(home, "工单管理").getParent(), R.id.tv_red)));
        String shown = Screens.text(home);
        // In the text dump an applet label ends with a newline, and a notice title is prefixed
        // with "· ".
        assertTrue(shown, shown.contains("巡检管理\n") && shown.contains("· 市场例行检查通知"));
        // The three inspection counters, orange, blue and black, are joined so that one assert
        // covers them.
        assertEquals("1 0 2", text(home, R.id.tv_xunjian_num_orange) + " " + text(home, R.id.tv_xunjian_num_blue)
                + " " + text(home, R.id.tv_xunjian_num_black));
        assertEquals("0 1", text(home, R.id.tv_baoxiu_num_orange) + " " + text(home, R.id.tv_baoxiu_num_blue));
        assertEquals("0", text(home, R.id.tv_dianqi_num));
        BackendServer.Recorded stat = server.requests().stream()
                .filter(r -> r.path.equals("/api/inspect-record/status/stat")).findFirst().get();
        // The inspection stat request's endTime must end at 23:59:59, the end of a day.
        assertTrue(stat.params.get("endTime"), stat.params.get("endTime").endsWith(" 23:59:59"));

        tap(home, "防疫统计");
        Intent applet = SignedIn.started(StatisticsActivity.class);
        assertEquals("防疫统计", applet.getStringExtra("title"));
        // The last cell of the applet grid is expected to open MenuManagerActivity when its first
        // child is tapped.
        android.view.ViewGroup apps = home.findViewById(R.id.rv_apps);
        tap(((android.view.ViewGroup) apps.getChildAt(apps.getChildCount() - 1)).getChildAt(0));
        SignedIn.started(MenuManagerActivity.class);
    }

    @Test
    public void expiredSessionSendsBackToSignIn() {
        // A 403 from the ticket stat sends the user to LoginActivity and finishes the home screen.
        server.answer("GET", "/api/tickets/simple/stat", "{\"code\":403,\"msg\":\"expired\"}");
        HomeActivity home = SignedIn.home();
        SignedIn.started(LoginActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void countersAndNoticesLeadToTheirLists() {
        // receiveNum 2 plus pendingNum 3 is expected to show as 5 in tv_dianqi_num, in the red
        // colour.
        server.answer("GET", "/api/alarm-record/alarm/stat", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"receiveNum\":2,\"pendingNum\":3}}");
        HomeActivity activity = SignedIn.home();
        View home = activity.findViewById(R.id.viewPager);
        waitFor(() -> "5".equals(text(home, R.id.tv_dianqi_num)) && home.findViewById(R.id.mv_public).isShown());
        assertEquals(activity.getResources().getColor(R.color.red), ((TextView) home.findViewById(R.id.tv_dianqi_num)).getCurrentTextColor());

        // Counters are found inside the card that holds each title. The "postion" extra selects
        // the list tab: 待处理 in 巡检 gives 1, and 已完成 in 报修 gives 3.
        tap((View) SignedIn.withText(home, "巡检").getParent(), "待处理");
        assertEquals(1, SignedIn.started(PollingActivity.class).getIntExtra("postion", -1));
        tap((View) SignedIn.withText(home, "报修").getParent(), "已完成");
        assertEquals(3, SignedIn.started(WorkRepairActivity.class).getIntExtra("postion", -1));

        // The notice link switches the outer pager to page 1 and the inner message pager to page
        // 2.
        tap(home, "通知公告");
        assertEquals(1, ((ViewPager) home).getCurrentItem());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager_message)).getCurrentItem());
    }

    @Test
    public void appletCodesWithAPageOrAnAction() {
        SignedIn.user();
        Context context = RuntimeEnvironment.getApplication();
        // The fee code opens the web analysis screen with the URL unchanged.
        JumpUtil.appletJump(context, "app_fee_management", "http://127.0.0.1/fee", "营收分析");
        assertEquals("http://127.0.0.1/fee", SignedIn.started(WebAnalysisActivity.class).getStringExtra("url"));
        JumpUtil.appletJump(context, "app_producat_traceability", "http://127.0.0.1/trace", "溯源");
        // The traceability code appends ?phonemobile= and the signed-in mobile, 13800000000, to
        // the URL.
        assertEquals("http://127.0.0.1/trace?phonemobile=13800000000", SignedIn.started(WebViewProActivity.class).getStringExtra("url"));
        JumpUtil.appletJump(context, "app_market_quotation", null, "行情");
        SignedIn.started(MarketPriceActivity.class);
        // An unknown code starts nothing, so the application's started-activity queue is empty.
        JumpUtil.appletJump(context, "app_other", null, "其他");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        server.answer("GET", "/monitor/HubMessage/mockalarm", "{\"success\":true,\"errmsg\":\"\",\"data\":null,\"count\":0}");
        HomeActivity home = SignedIn.home();
        // The alarm code is called with the home activity, not the application context. Success
        // shows a dialog containing 报警成功 once the mockalarm answer arrives.
        JumpUtil.appletJump(home, "app_give_alarm", null, "一键报警");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("报警成功"));
    }
}
