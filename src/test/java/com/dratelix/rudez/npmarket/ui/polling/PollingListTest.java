/*
 * Checks the patrol home's task lists, tab badges, keyword search, date range and task acceptance
 * against scripted answers. open enters the patrol applet and waits until the lists show Night
 * round. last returns the newest request for a path and fails the test when there is none. TASK,
 * page and signIn are static so that the other polling tests can build list pages and sign-in
 * state. The date range is picked in DateActivity, which the test builds itself from the intent
 * the home screen started.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.dratelix.rudez.npmarket.ui.marketprice.CollectPriceTest;
import com.king.zxing.activity.QRCodeActivity;
import com.sytador.monitor.activity.DateActivity;
import com.sytador.monitor.widget.xlist.EditTextClear;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** J12: the three task lists with badges, search, date range; accepting a task. */
@RunWith(RobolectricTestRunner.class)
public class PollingListTest {
    /**
     * One task row as the list pages return it; its id 11 is the one the receive answer is
     * registered for.
     */
    static final String TASK = "{\"id\":\"11\",\"messageId\":\"m1\",\"isLeaderPost\":\"0\",\"taskName\":\"Night round\","
            + "\"taskLevel\":\"1\",\"taskLevelName\":\"urgent\",\"taskTypeName\":\"fire\",\"checkDetail\":\"3/10\","
            + "\"createTime\":\"2026-12-01 08:00:00\",\"taskOverTime\":\"2026-12-02 08:00:00\"}";
    private BackendServer server;

    /**
     * Wraps the rows in a single-page answer whose total is the row count, so page() with no rows
     * gives an empty list with total 0.
     */
    static String page(String... rows) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"pages\":1,\"total\":" + rows.length + ",\"records\":["
                + String.join(",", rows) + "]}}";
    }

    /**
     * Stores the token tok and the user id 7; list queries send 7 as receiveId, and the accept
     * call sends tok as access_token.
     */
    static void signIn() {
        PrefsHelper.getInstance().saveToken("tok");
        PrefsHelper.getInstance().setUserId("7");
        PrefsHelper.getInstance().saveUserRealName("Li");
    }

    @After
    public void tearDown() {
        Polling.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        signIn();
        // Badge counts: 3 to accept and 150 pending.
        server.answer("GET", "/api/inspect-record/status/stat",
                "{\"code\":200,\"data\":{\"receiveNum\":3,\"pendingNum\":150,\"completeNum\":1}}");
        // mytask pages show Night round and the general page shows Day round, so a row's text
        // tells which request filled its list.
        server.answer("GET", "/api/inspect-record/page/mytask", page(TASK));
        server.answer("GET", "/api/inspect-record/page", page(TASK.replace("Night round", "Day round")));
        server.answer("GET", "/api/inspect-record/receive/11", "{\"code\":200,\"data\":null}");
    }

    private PollingActivity open() {
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_patrol_management", "", "巡检");
        PollingActivity a = Polling.next(null, PollingActivity.class);
        waitFor(() -> text(a.findViewById(R.id.viewPager)).contains("Night round"));
        return a;
    }

    /**
     * Unlike Polling.sent, this ignores the HTTP method and throws instead of returning null.
     */
    private BackendServer.Recorded last(String path) {
        List<BackendServer.Recorded> all = server.requests();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).path.equals(path)) return all.get(i);
        throw new AssertionError("not sent: " + path);
    }

    @Test
    public void listsBadgesSearchRangeAndAccept() {
        PollingActivity a = open();
        String tabs = text(a.findViewById(R.id.tabLayout));
        // Each badge precedes its tab title; 150 is over 99, so the pending badge reads 99+.
        assertTrue(tabs, tabs.startsWith("3\n待接受\n99+\n待处理"));
        String row = text(a.findViewById(R.id.viewPager));
        assertTrue(row, row.contains("urgent") && row.contains("fire") && row.contains("2026-12-01 08:00:00"));
        // The general list query is sent with the signed-in user id 7 as receiveId.
        assertEquals("7", last("/api/inspect-record/page").params.get("receiveId"));

        EditTextClear search = a.findViewById(R.id.et_search);
        search.setText("Night");
        // The search runs on the keyboard's send action, not on each change of text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "Night".equals(last("/api/inspect-record/page/mytask").params.get("keyWord")));

        tap(a.findViewById(R.id.tv_time));
        // Robolectric only records started activities, so the test builds the date screen itself
        // from the recorded intent.
        Intent date = shadowOf(a).getNextStartedActivity();
        assertEquals(DateActivity.class.getName(), date.getComponent().getClassName());
        DateActivity d = Polling.build(DateActivity.class, date).get();
        // Picking days 1 and 2 gives a range from the 1st at 00:00:00 to the 2nd at 23:59:59, as
        // the next query shows.
        pickDays(d, "1", "2");
        tap(d.findViewById(R.id.tvRightText));
        waitFor(() -> last("/api/inspect-record/page/mytask").params.get("startTime").endsWith("-01 00:00:00"));
        BackendServer.Recorded q = last("/api/inspect-record/page/mytask");
        assertTrue(q.params.get("startTime"), q.params.get("startTime").endsWith("-01 00:00:00"));
        assertTrue(q.params.get("endTime"), q.params.get("endTime").endsWith("-02 23:59:59"));
        // The time field's label also shows the chosen end day.
        assertTrue(((TextView) a.findViewById(R.id.tv_time)).getText().toString().contains("-02"));

        // 接受 opens a confirm dialog, and its btn_ok sends the receive request for task 11.
        tap(a.getWindow().getDecorView(), "接受");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(() -> "接收成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("tok", last("/api/inspect-record/receive/11").params.get("access_token"));
    }

    /** A pull to refresh that is answered without data stops the spinner on each list. */
    @Test
    public void anEmptyAnswerStopsTheSpinnerOfEachTab() throws Exception {
        // Both list endpoints answer with null data, so every pull comes back without records.
        server.answer("GET", "/api/inspect-record/page/mytask", "{\"code\":200,\"data\":null}");
        server.answer("GET", "/api/inspect-record/page", "{\"code\":200,\"data\":null}");
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_patrol_management", "", "巡检");
        PollingActivity a = Polling.next(null, PollingActivity.class);
        // Each of the three tabs is selected before its fragment's refresh layout is looked up.
        for (int tab = 0; tab < 3; tab++) {
            ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
            SwipeRefreshLayout spinner = a.fragments.get(tab).getView().findViewById(R.id.reFresh_layout);
            // The spinner is forced on first, so the wait below passes only once the answer has
            // turned it off.
            spinner.setRefreshing(true);
            // Counting the requests before the pull lets the wait require a new request rather
            // than an earlier one.
            long asked = server.requests().size();
            CollectPriceTest.pull(spinner);
            waitFor(() -> server.requests().size() > asked && !spinner.isRefreshing());
        }
    }

    /** A pending task's scanned point whose object info has no category opens the point's inspection. */
    @Test
    public void scanPointWithoutCategory() {
        Polling.grant();
        // The scanned point's info has no objectCategory, which is the case this test covers.
        server.answer("GET", "/api/qr-code/scan/record/point", "{\"code\":200,\"data\":{"
                + Polling.info("point").replace("\"objectCategory\":\"point\",", "") + "}}");
        PollingActivity a = open();
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> text(a.findViewById(R.id.viewPager)).contains("扫码巡检"));
        tap(a.findViewById(R.id.viewPager), "扫码巡检");
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        // Building the scanner with EXTRA_RESULT set to Q1 leads to the point scan request.
        Robolectric.buildActivity(QRCodeActivity.class, scan.putExtra(QRCodeActivity.EXTRA_RESULT, "Q1")).setup();
        Polling.waitStarted(a, PollingTaskPollingActivity.class);
        // recordId 11 is the inspectRecordId from pointWithTaskInfo in the scan answer.
        assertEquals("11", shadowOf(a).getNextStartedActivity().getStringExtra("recordId"));
    }

    /** Taps the day cells with these numbers in the first month the calendar shows. */
    static void pickDays(DateActivity d, String... days) {
        // Only cells the RecyclerView has laid out are searched, and the first cell whose day text
        // matches is tapped; a day with no matching cell is skipped.
        RecyclerView rv = d.findViewById(R.id.recyclerView);
        for (String day : days) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View cell = rv.getChildAt(i);
                TextView tv = cell.findViewById(R.id.tv_day);
                if (tv != null && day.equals(tv.getText().toString())) {
                    tap(cell);
                    break;
                }
            }
        }
    }
}
