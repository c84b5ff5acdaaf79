package com.dratelix.rudez.npmarket.ui.home;

import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.ui.common.StatisticsActivity;
import com.dratelix.rudez.npmarket.ui.login.LoginActivity;
import com.dratelix.rudez.npmarket.ui.menumanager.MenuManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    private static String text(View home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsServerDataAndOpensApplets() {
        View home = SignedIn.home().findViewById(R.id.viewPager);
        waitFor(() -> SignedIn.withText(home, "防疫统计") != null && "3".equals(text(home, R.id.tv_baoxiu_num_black))
                && "1".equals(text(home, R.id.tv_shian_num)));
        String shown = Screens.text(home);
        assertTrue(shown, shown.contains("巡检管理\n") && shown.contains("· 市场例行检查通知"));
        assertEquals("1 0 2", text(home, R.id.tv_xunjian_num_orange) + " " + text(home, R.id.tv_xunjian_num_blue)
                + " " + text(home, R.id.tv_xunjian_num_black));
        assertEquals("0 1", text(home, R.id.tv_baoxiu_num_orange) + " " + text(home, R.id.tv_baoxiu_num_blue));
        assertEquals("0", text(home, R.id.tv_dianqi_num));
        BackendServer.Recorded stat = server.requests().stream()
                .filter(r -> r.path.equals("/api/inspect-record/status/stat")).findFirst().get();
        assertTrue(stat.params.get("endTime"), stat.params.get("endTime").endsWith(" 23:23:59"));

        SignedIn.withText(home, "防疫统计").performClick();
        Intent applet = SignedIn.started(StatisticsActivity.class);
        assertEquals("防疫统计", applet.getStringExtra("title"));
        android.view.ViewGroup apps = home.findViewById(R.id.rv_apps);
        apps.getChildAt(apps.getChildCount() - 1).performClick();
        SignedIn.started(MenuManagerActivity.class);
    }

    @Test
    public void expiredSessionSendsBackToSignIn() {
        server.answer("GET", "/api/tickets/simple/stat", "{\"code\":403,\"msg\":\"expired\"}");
        HomeActivity home = SignedIn.home();
        SignedIn.started(LoginActivity.class);
        assertTrue(home.isFinishing());
    }
}
