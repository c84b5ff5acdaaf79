/*
 * Robolectric tests drive the repair-ticket screens against a BackendServer that answers canned
 * JSON per method and path and records every request. setUp resets the server, saves a token and
 * answers the stat endpoint, the four list endpoints and the handling POST. Each test opens
 * WorkRepairActivity, either through JumpUtil.appletJump or from the home screen, and polls with
 * waitFor until views or recorded requests reach the expected state. It then asserts on the
 * parameters of the latest matching request. Every screen built through start is kept in OPEN, so
 * the After hook can wait briefly and destroy it before the next test gets a fresh server.
 */
package com.dratelix.rudez.npmarket.ui.work;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;
import com.dratelix.rudez.npmarket.ui.home.SignedIn;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.activity.DateActivity;
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.widget.xlist.EditTextClear;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** J23: the four ticket lists with badges, search and date range; accepting from the list. */
@RunWith(RobolectricTestRunner.class)
public class WorkListTest {
    /**
     * One ticket in the backend's JSON shape. Tests derive other rows from it with String.replace,
     * such as a new name for the receiving list or id 22 for a second page, so the replaced
     * fragments must stay exactly as written here.
     */
    public static final String TICKET = "{\"id\":\"21\",\"name\":\"Leaking tap\",\"typeName\":\"water\",\"createTime\":"
            + "\"2026-12-01 09:00:00\",\"createByMobile\":\"13800000001\",\"evaluated\":false,\"messageId\":\"m21\","
            + "\"myUserTask\":{\"id\":\"t21\"},\"formDTO\":{\"urgency\":\"2\",\"urgencyName\":\"urgent\","
            + "\"ticketObjectName\":\"Stall 5\"}}";
    private BackendServer server;

    /**
     * Wraps data in the success envelope with code 200. Data is spliced in raw, so it must already
     * be valid JSON: ok("null") gives a body whose data field is JSON null.
     */
    public static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /**
     * Builds a single-page result whose total is the number of rows passed: page() gives total 0
     * with an empty records array, and page(TICKET) gives total 1.
     */
    public static String page(String... rows) {
        return ok("{\"pages\":1,\"total\":" + rows.length + ",\"records\":[" + String.join(",", rows) + "]}");
    }

    /**
     * Scans the recorded requests from newest to oldest, so the most recent call to path wins. It
     * fails the test with an AssertionError instead of returning null when the path was never
     * requested.
     */
    public static BackendServer.Recorded last(BackendServer server, String path) {
        List<BackendServer.Recorded> all = server.requests();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).path.equals(path)) return all.get(i);
        throw new AssertionError("not sent: " + path);
    }

    /**
     * Controllers of every screen built through start, shared by the whole class; closeAll empties
     * the list after destroying them.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Builds a screen as the system would; closeAll destroys it after the test. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() carries the activity through its create and resume steps, so its views exist
        // when the caller receives it.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    /** Lets answers still under way arrive, then destroys the screens, so none outlives its test. */
    public static void closeAll() {
        // The deadline is fixed before polling, so waitFor returns once 300 ms have passed,
        // whatever is still pending.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        // Each controller goes through pause, stop and destroy in lifecycle order. Clearing the
        // list afterwards keeps a later test from destroying the same screens again.
        for (ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Before
    public void setUp() {
        // A fresh server per test keeps one test's answers and recorded requests from reaching
        // another. The token is saved before any screen opens, so it is in place for the first
        // requests.
        server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("tok");
        // These counts feed the tab badges checked below.
        server.answer("GET", "/api/tickets/simple/stat", ok("{\"receivingSize\":3,\"pendingSize\":150}"));
        server.answer("GET", "/api/tickets-started", page(TICKET));
        // The receiving list answers a renamed copy of TICKET, so the test can tell which tab's
        // rows are on screen.
        server.answer("GET", "/api/tickets-receiving", page(TICKET.replace("Leaking tap", "Broken lamp")));
        // The pending and participated lists answer an empty page: total 0 and no records.
        server.answer("GET", "/api/tickets-pending", page());
        server.answer("GET", "/api/tickets-participated", page());
        server.answer("POST", "/api/tickets/handling", ok("null"));
    }

    /**
     * Lets JumpUtil build the launch intent from an applet code, as the app does, then builds the
     * activity from the intent recorded on the application's shadow.
     */
    private WorkRepairActivity open(String code) {
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), code, "", "报修");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return start(WorkRepairActivity.class, next);
    }

    @Test
    public void listsBadgesSearchAndAccept() {
        WorkRepairActivity a = open("app_repair_management");
        // Both the first list's rows and the badges arrive asynchronously, so the test waits for
        // each before reading the tabs.
        waitFor(() -> text(a.findViewById(R.id.viewPager)).contains("Leaking tap"));
        waitFor(() -> text(a.findViewById(R.id.tabLayout)).contains("99+"));
        String tabs = text(a.findViewById(R.id.tabLayout));
        // In the extracted text each tab's badge and title are joined by a newline: 3 is shown as
        // is, while the pending count of 150 is capped to 99+.
        assertTrue(tabs, tabs.contains("3\n待接受") && tabs.contains("99+\n待处理"));
        String rows = text(a.findViewById(R.id.viewPager));
        // A row shows the urgencyName and ticketObjectName from formDTO, plus the 评价 label.
        assertTrue(rows, rows.contains("urgent") && rows.contains("Stall 5") && rows.contains("评价"));
        tap(a.findViewById(R.id.viewPager), "Leaking tap");
        // Tapping a row only records the intent; it must target the detail screen and carry the
        // ticket id as the id extra.
        Intent row = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkRepairDescActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("21", row.getStringExtra("id"));
        BackendServer.Recorded q = last(server, "/api/tickets-started");
        // Before any range is chosen, the first request already carries a startTime at midnight in
        // yyyy-MM-dd HH:mm:ss form.
        assertTrue(q.params.get("startTime"), q.params.get("startTime").matches("\\d{4}-\\d\\d-\\d\\d 00:00:00"));
        // Posting EventRepairWork on the default bus makes the screen request its lists again. The
        // loop then checks that no recorded query string contains the text null.
        EventBus.getDefault().post(new EventRepairWork());
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/api/tickets-receiving")));
        for (BackendServer.Recorded r : server.requests()) assertTrue(r.toString(), !r.query.contains("null"));

        EditTextClear search = a.findViewById(R.id.et_search);
        search.setText("tap");
        // The IME_ACTION_SEND editor action runs the search, and the keyword must appear on the
        // started list's next request.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "tap".equals(last(server, "/api/tickets-started").params.get("keyWord")));

        tap(a.findViewById(R.id.tv_time));
        // Robolectric only records the intent, so the test builds the date screen from it.
        DateActivity d = start(DateActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView days = d.findViewById(R.id.recyclerView);
        // Taps the laid-out cells whose tv_day reads 1 and then 2, making the first and second of
        // the shown month the range. Children without tv_day are skipped, and a day that is not
        // found taps nothing.
        for (String day : new String[]{"1", "2"}) {
            for (int i = 0; i < days.getChildCount(); i++) {
                TextView tv = days.getChildAt(i).findViewById(R.id.tv_day);
                if (tv != null && day.equals(tv.getText().toString())) { tap(days.getChildAt(i)); break; }
            }
        }
        // Confirming must move startTime to midnight on the first and endTime to 23:59:59 on the
        // second, and keep the keyword typed earlier.
        tap(d.findViewById(R.id.tvRightText));
        waitFor(() -> last(server, "/api/tickets-started").params.get("startTime").endsWith("-01 00:00:00"));
        BackendServer.Recorded ranged = last(server, "/api/tickets-started");
        assertTrue(ranged.toString(), ranged.params.get("endTime").endsWith("-02 23:59:59")
                && "tap".equals(ranged.params.get("keyWord")));

        // Tab 1 loads the receiving list, which must reuse the search keyword.
        a.tabLayout.getTabAt(1).select();
        waitFor(() -> text(a.findViewById(R.id.viewPager)).contains("Broken lamp"));
        assertEquals("tap", last(server, "/api/tickets-receiving").params.get("keyWord"));
        // fragments is indexed by tab, so entry 1 is the receiving list.
        WorkReceiveFragment receive = (WorkReceiveFragment) a.fragments.get(1);
        tap(receive.getView(), "接受");
        // The accept tap opens a confirmation dialog. Its btn_ok sends the handling POST with the
        // action, the myUserTask id t21 and the ticket id 21.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(() -> "接受成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendServer.Recorded acc = last(server, "/api/tickets/handling");
        assertEquals("接受", acc.params.get("action"));
        assertEquals("t21", acc.params.get("userTaskId"));
        assertEquals("21", acc.params.get("ticketId"));
    }

    @Test
    public void homeCounterOpensItsTab() {
        SignedIn.user();
        HomeActivity home = start(HomeActivity.class, new Intent());
        // Taps the 待处理 counter inside the parent of the view labelled 报修, then builds the screen
        // the home screen asked for.
        com.dratelix.rudez.npmarket.Screens.tap((android.view.View) SignedIn.withText(home.getWindow().getDecorView(), "报修").getParent(), "待处理");
        WorkRepairActivity a = start(WorkRepairActivity.class, SignedIn.started(WorkRepairActivity.class));
        // The pending counter opens tab index 2 with ll_ok hidden, and that tab's list is
        // requested.
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals(android.view.View.GONE, a.ll_ok.getVisibility());
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/api/tickets-pending")));
    }

    /** A ticket changed elsewhere reloads each list from its first page, so no row is added twice. */
    @Test
    public void aChangedTicketReloadsTheListsFromTheirFirstPage() {
        // A second ticket with id 22 and another name, so the page-2 row differs from the page-1
        // row.
        String second = TICKET.replace("\"21\"", "\"22\"").replace("Leaking tap", "Broken lamp");
        String[] lists = {"/api/tickets-started", "/api/tickets-receiving", "/api/tickets-pending", "/api/tickets-participated"};
        for (String list : lists) {
            // The path@pageNum=n answers give each list two pages of one row each, so a correct
            // load ends with exactly two rows.
            server.answer("GET", list + "@pageNum=1", ok("{\"pages\":2,\"total\":2,\"records\":[" + TICKET + "]}"));
            server.answer("GET", list + "@pageNum=2", ok("{\"pages\":2,\"total\":2,\"records\":[" + second + "]}"));
        }
        WorkRepairActivity a = open("app_repair_management");
        // Selecting each later tab brings all four fragments up, so each list loads.
        for (int tab = 1; tab < lists.length; tab++) a.tabLayout.getTabAt(tab).select();
        WorkRepairFragment started = (WorkRepairFragment) a.fragments.get(0);
        WorkReceiveFragment receive = (WorkReceiveFragment) a.fragments.get(1);
        WorkPendingFragment pending = (WorkPendingFragment) a.fragments.get(2);
        WorkFinishFragment finish = (WorkFinishFragment) a.fragments.get(3);
        // Scrolled to their ends, the lists ask for page 2 as a person scrolling down does.
        BooleanSupplier settled = () -> {
            // Each poll scrolls every list that has an adapter to its last item, which is what
            // asks for the next page.
            for (RecyclerView rv : new RecyclerView[]{started.rv_list, receive.rv_list, pending.rv_list, finish.rv_list}) {
                if (rv.getAdapter() != null) rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            }
            // The count covers all lists together: four page-2 requests, one per list, and no
            // adapter still loading.
            return server.requests().stream().filter(r -> "2".equals(r.params.get("pageNum"))).count() >= lists.length
                    && !started.adapter.isLoading() && !receive.adapter.isLoading()
                    && !pending.adapter.isLoading() && !finish.adapter.isLoading();
        };
        waitFor(settled);

        // With the log cleared, the second wait needs four new page-2 requests, so each reload has
        // to start over and reach page 2 again.
        server.clearRequests();
        EventBus.getDefault().post(new EventRepairWork());
        waitFor(settled);
        // An extra half second lets any late page land before counting. A list that appended
        // reloaded rows to its old ones would hold more than 2.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(2, started.adapter.getData().size());
        assertEquals(2, receive.adapter.getData().size());
        assertEquals(2, pending.adapter.getData().size());
        assertEquals(2, finish.adapter.getData().size());

        // Accepting a ticket with page 2 shown reloads the list from page 1 as well.
        a.tabLayout.getTabAt(1).select();
        // Accepts from the receiving list while it holds rows from both pages.
        tap(receive.getView(), "接受");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(() -> "接受成功".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the receiving request that follows the handling POST; its pageNum must be 1.
        waitFor(() -> firstAfter("/api/tickets/handling", "/api/tickets-receiving") != null);
        assertEquals("1", firstAfter("/api/tickets/handling", "/api/tickets-receiving").params.get("pageNum"));
    }

    /**
     * Walks the requests in order and returns the first request to path recorded after a request
     * to earlier, or null if there is none. seen is set after the path test, so a request to
     * earlier is never returned, even when earlier equals path.
     */
    private BackendServer.Recorded firstAfter(String earlier, String path) {
        boolean seen = false;
        for (BackendServer.Recorded r : server.requests()) {
            if (seen && r.path.equals(path)) return r;
            seen |= r.path.equals(earlier);
        }
        return null;
    }
}
