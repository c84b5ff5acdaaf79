/*
 * Checks the market quotation screen under Robolectric against a recording backend answered with
 * one vegetable group. The today, week, month and year tabs and a picked date range all send
 * requests to the same path, told apart by their startDate and endDate params; sent counts
 * matching requests, and settled waits, pauses and counts again so duplicate loads show up.
 * Screens are opened from the intent the applet jump queues, and their controllers are kept so
 * tearDown can destroy them.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.web.WebPublicActivity;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.activity.DateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.time.DayOfWeek;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** J28: market quotations for today, week, month, year and a picked range. */
@RunWith(RobolectricTestRunner.class)
public class MarketPriceTest {
    /**
     * One endpoint serves every period, told apart only by its date params.
     */
    private static final String PATH = "/retrofit/price/getPriceInfoByWeekLocal";
    private BackendServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("tk");
        // Group averages 1.5 this period and 1.25 last period, and one item at 0.8 and 1.0.
        server.answer("POST", PATH, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"priceInfoDTOS\":[{\"offerType\":\"蔬菜\","
                + "\"typeAvgPrice\":1.5,\"typeLastAvgPrice\":1.25,\"typeHb\":\"+20%\",\"priceList\":[{\"offerName\":\"白菜\","
                + "\"avgPrice\":0.8,\"lastAvgPrice\":1.0,\"hb\":\"-20.00%\"}]}]}}");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private MarketPriceActivity openQuotations() {
        // With no URL the jump is expected to start the quotation screen.
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_market_quotation", null, "行情");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketPriceActivity.class.getName(), next.getComponent().getClassName());
        return open(MarketPriceActivity.class, next);
    }

    /** What the pages show once the screen has been drawn. */
    static String shown(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Reads only the pager's text, so tab titles and other screen parts are not matched.
        return text(screen.findViewById(R.id.viewpager_message));
    }

    private int sent(String start, String end) {
        int n = 0;
        for (BackendServer.Recorded r : server.requests()) {
            // Both dates must match, so requests for other periods are not counted.
            if (r.path.equals(PATH) && start.equals(r.params.get("startDate")) && end.equals(r.params.get("endDate"))) n++;
        }
        return n;
    }

    /** Waits for the range to be asked for, lets any second request arrive, and tells how often it was sent. */
    private int settled(String start, String end) throws InterruptedException {
        waitFor(() -> sent(start, end) > 0);
        // The pause gives a delayed duplicate request time to arrive before the recount.
        Thread.sleep(300);
        waitFor(() -> true);
        return sent(start, end);
    }

    @Test
    public void todayShowsTheServersPrices() {
        MarketPriceActivity screen = openQuotations();
        String today = LocalDate.now().toString();
        waitFor(() -> shown(screen).contains("白菜"));
        String shown = shown(screen);
        // The expected numbers are twice those sent, with two decimals: 1.5 shows as 3.00, 1.25 as
        // 2.50, 0.8 as 1.60 and 1.0 as 2.00; the percentages are shown as sent.
        for (String s : new String[]{"今日均价", "昨日均价", "蔬菜", "3.00", "2.50", "+20%", "白菜", "1.60", "2.00", "-20.00%"})
            assertTrue(shown, shown.contains(s + "\n"));
        // Today is asked for with the same date as start and end, exactly once on opening.
        assertEquals(1, sent(today, today));

        // With a URL the same jump opens the web screen and passes the URL as its extra.
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_market_quotation", "http://q.example/p", "行情");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPublicActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://q.example/p", web.getStringExtra("url"));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        MarketPriceActivity screen = openQuotations();
        waitFor(() -> shown(screen).contains("白菜"));
        MarketPriceTodayFragment today = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof MarketPriceTodayFragment) today = (MarketPriceTodayFragment) f;
        // The today page's refresh layout, whose listener is fired below.
        SwipeRefreshLayout layout = today.reFresh_layout;
        server.answer("POST", PATH, "{\"code\":500,\"msg\":\"忙\"}");
        // Cleared so that the refresh's request is the only one counted.
        server.clearRequests();
        layout.setRefreshing(true);
        CollectPriceTest.pull(layout);
        // Exactly one request, and the spinner has been stopped despite the failure.
        waitFor(() -> server.requests().size() == 1 && !layout.isRefreshing());
    }

    @Test
    public void eachTabAsksOnceForItsPeriod() throws InterruptedException {
        MarketPriceActivity screen = openQuotations();
        LocalDate now = LocalDate.now();
        // Index 0 is empty because today is checked on its own; the week runs Monday to Sunday,
        // the month from its first to its last day, and the year likewise.
        String[][] periods = {{}, {now.with(DayOfWeek.MONDAY).toString(), now.with(DayOfWeek.SUNDAY).toString()},
                {now.withDayOfMonth(1).toString(), now.with(TemporalAdjusters.lastDayOfMonth()).toString()},
                {now.withDayOfYear(1).toString(), now.with(TemporalAdjusters.lastDayOfYear()).toString()}};
        // the first page and the one beside it load on start; the year page loads when the month page is shown
        waitFor(() -> sent(now.toString(), now.toString()) == 1 && sent(periods[1][0], periods[1][1]) == 1);
        TabLayout tabs = screen.findViewById(R.id.tab_message);
        for (int i = 1; i < 4; i++) {
            // Cleared before each tab so settled counts only what that tab asks for.
            server.clearRequests();
            tabs.getTabAt(i).select();
            // Selecting a tab must ask once for its period even if it loaded earlier, as the week
            // page did on start.
            assertEquals("tab " + i, 1, settled(periods[i][0], periods[i][1]));
            // Waiting for the year page here keeps its preload from landing after the next clear
            // and being counted as tab 3's request.
            if (i == 2) waitFor(() -> sent(periods[3][0], periods[3][1]) == 1);
        }
    }

    @Test
    public void aPickedRangeIsAskedForOnceAndShown() throws InterruptedException {
        MarketPriceActivity screen = openQuotations();
        // Today and week have loaded, so the clear before the picker removes both.
        waitFor(() -> server.requests().size() >= 2);
        tap(screen.getWindow().getDecorView(), "日期选择");
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(DateActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's range is read from its intent, and the screen is expected to ask for
        // exactly this range.
        String start = pick.getStringExtra("startTime"), end = pick.getStringExtra("endTime");
        server.clearRequests();
        DateActivity dates = open(DateActivity.class, pick);
        // The right-hand text of the date screen confirms the range.
        tap(dates.findViewById(com.sytador.monitor.R.id.tvRightText));
        assertEquals(1, settled(start, end));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("日期范围：" + start + "~" + end));
        // Three parts mean the custom-average label appears exactly twice.
        assertTrue(shown, shown.split("自定均价").length == 3);
    }
}
