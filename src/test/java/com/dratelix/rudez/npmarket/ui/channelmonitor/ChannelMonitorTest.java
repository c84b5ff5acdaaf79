/*
 * Tests the gate body-temperature alarm screens: the pending list reached by an applet jump,
 * opening a row, handling one alarm with a photo, batch handling, and filtering by area through
 * the area chooser. Each test gets a new fake backend with default answers. open() returns once
 * the first row's label appears. Each later screen is launched from the next intent started by the
 * current one, so the test follows the same path a user's taps take.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.start;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.last;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.ok;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.work.WorkHandleTest;
import com.dratelix.rudez.npmarket.ui.work.WorkListTest;
import com.dratelix.rudez.npmarket.util.JumpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

/** J27: body-temperature alarms at the gates: pending list, handling one with a photo, handling several. */
@RunWith(RobolectricTestRunner.class)
public class ChannelMonitorTest {
    /**
     * One pending record; tests copy it with id c2 for a second row. Its temperature 38.2 becomes
     * the row label "体温异常(38.2℃)".
     */
    static final String ROW = "{\"id\":\"c1\",\"temperature\":\"38.2\",\"areaName\":\"Gate 1\",\"createTime\":"
            + "\"2026-12-01 08:00:00\"}";
    private BackendServer server;

    @After
    public void tearDown() {
        WorkListTest.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("tok");
        // Two rows, c1 and c2, which the batch test selects together.
        server.answer("GET", "/api/channel-monitor/page", page(ROW, ROW.replace("c1", "c2")));
        // The handling screen shows alarmReason "fever" as its remark. The second picture, h.jpg,
        // is the one a tap on the hot picture must open.
        server.answer("GET", "/api/channel-monitor/c1", ok("{\"deviceName\":\"Gate cam\",\"areaName\":\"Gate 1\","
                + "\"alarmReason\":\"fever\",\"createTime\":\"2026-12-01 08:00:00\",\"alarmPictures\":[{\"path\":\"v.jpg\"},"
                + "{\"path\":\"h.jpg\"}]}"));
        server.answer("PUT", "/api/channel-monitor/handle", ok("null"));
        server.answer("PUT", "/api/channel-monitor/handle/batch", ok("null"));
        server.answer("POST", "/api/upload", ok("{\"id\":\"f1\",\"path\":\"p/f1.jpg\"}"));
    }

    private ChannelMonitorActivity open() {
        // The jump starts from the application context, so its intent is read from the
        // application's shadow.
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_channel_monitor", "", "通道监测");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChannelMonitorActivity a = start(ChannelMonitorActivity.class, next);
        // Returns only after the first row is bound, so taps by label can find it.
        waitFor(() -> text(a.viewPager).contains("体温异常(38.2℃)"));
        return a;
    }

    @Test
    public void pendingAlarmIsHandledWithPhoto() throws Exception {
        ChannelMonitorActivity a = open();
        BackendServer.Recorded q = last(server, "/api/channel-monitor/page");
        assertEquals("not_handled", q.params.get("status"));
        // The regex checks only the form of beginTime: a date at midnight.
        assertTrue(q.params.get("beginTime"), q.params.get("beginTime").matches("\\d{4}-\\d\\d-\\d\\d 00:00:00"));

        // Tapping a row starts the detail screen with the row id. The test checks the intent
        // without launching it.
        tap(a.fragments.get(0).getView(), "体温异常(38.2℃)");
        Intent desc = shadowOf(a).getNextStartedActivity();
        assertEquals(ChannelDescActivity.class.getName(), desc.getComponent().getClassName());
        assertEquals("c1", desc.getStringExtra("id"));
        tap(a.fragments.get(0).getView(), "处理报警");
        ChannelHandActivity hand = start(ChannelHandActivity.class,
                shadowOf(a).getNextStartedActivity());
        // The remark arrives only after the detail answer, hence the wait.
        waitFor(() -> "fever".equals(hand.tv_remark.getText().toString()));
        tap(hand.iv_hot_pic);
        assertEquals("h.jpg", shadowOf(hand).getNextStartedActivity().getStringArrayListExtra("url").get(0));
        WorkHandleTest.pickPhoto(hand.mgv_pic);
        waitFor(() -> hand.fileIds.size() == 1);
        ((EditText) hand.findViewById(R.id.et_desc)).setText("sent home");
        // Clearing the log lets the final wait prove that the list is requested again after
        // handling.
        server.clearRequests();
        tap(hand.findViewById(R.id.tv_ok));
        waitFor(hand::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Recorded sent = last(server, "/api/channel-monitor/handle");
        // id and handleDesc are sent as query parameters, and the file ids go in the JSON body.
        assertEquals("c1", sent.params.get("id"));
        assertEquals("sent home", sent.params.get("handleDesc"));
        assertTrue(sent.body, sent.body.contains("\"handleFileIds\":[\"f1\"]"));
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/api/channel-monitor/page")));
    }

    @Test
    public void severalAlarmsAreHandledAtOnce() {
        ChannelMonitorActivity a = open();
        tap(a.getWindow().getDecorView(), "批量处理");
        ChannelHandAllActivity all = start(ChannelHandAllActivity.class,
                shadowOf(a).getNextStartedActivity());
        tap(all.findViewById(R.id.tv_ok));
        // Submitting with nothing selected only shows a toast.
        assertEquals("没有选择报警点", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = all.rv_list;
        // Waits for bound child views as well as adapter items, because getChildAt needs rows that
        // are already laid out.
        waitFor(() -> rows.getAdapter().getItemCount() >= 2 && rows.getChildCount() >= 2);
        tap(rows.getChildAt(0));
        tap(rows.getChildAt(1));
        tap(all.findViewById(R.id.tv_ok));
        ChannelHandPostActivity post = start(ChannelHandPostActivity.class,
                shadowOf(all).getNextStartedActivity());
        ((EditText) post.findViewById(R.id.et_desc)).setText("checked");
        tap(post.findViewById(R.id.tv_ok));
        waitFor(post::isFinishing);
        String body = last(server, "/api/channel-monitor/handle/batch").body;
        // Both tapped rows go out in one batch body with the description from the next screen, and
        // both the selection and description screens finish.
        assertTrue(body, body.contains("\"ids\":[\"c1\",\"c2\"]") && body.contains("\"handleDesc\":\"checked\""));
        assertTrue(all.isFinishing());
    }

    @Test
    public void areaChosenFiltersThePendingList() {
        // One root area with ID 5 and no children, so a single tap selects it.
        server.answer("GET", "/monitor/Camera/GetCameraGroupList",
                "{\"success\":true,\"data\":[{\"ID\":\"5\",\"Name\":\"North gate\",\"children\":[]}]}");
        ChannelMonitorActivity a = open();
        WaitHandFragment wait = (WaitHandFragment) a.fragments.get(0);
        tap(wait.ms_area);
        ChooseAreaActivity areas = start(ChooseAreaActivity.class,
                shadowOf(a).getNextStartedActivity());
        waitFor(() -> areas.rc_list_left.getChildCount() == 1);
        tap(areas.rc_list_left.getChildAt(0));
        tap(areas.tv_toolbarRight);
        assertEquals("North gate", wait.ms_area.getText().toString());
        // Choosing the area relabels the filter and re-requests the list with areaId 5.
        waitFor(() -> "5".equals(last(server, "/api/channel-monitor/page").params.get("areaId")));
    }

    @Test
    public void areaChosenAfterScrollingStartsAtTheFirstPage() {
        // Page 1 reports two pages, and the list reaches two rows only after it loads page 2.
        server.answer("GET", "/api/channel-monitor/page", ok("{\"pages\":2,\"total\":2,\"records\":[" + ROW + "]}"));
        server.answer("GET", "/api/channel-monitor/page@pageNum=2",
                ok("{\"pages\":2,\"total\":2,\"records\":[" + ROW.replace("c1", "c2") + "]}"));
        server.answer("GET", "/monitor/Camera/GetCameraGroupList",
                "{\"success\":true,\"data\":[{\"ID\":\"5\",\"Name\":\"North gate\",\"children\":[]}]}");
        ChannelMonitorActivity a = open();
        WaitHandFragment wait = (WaitHandFragment) a.fragments.get(0);
        waitFor(() -> wait.adapter.getData().size() == 2);
        tap(wait.ms_area);
        ChooseAreaActivity areas = start(ChooseAreaActivity.class, shadowOf(a).getNextStartedActivity());
        waitFor(() -> areas.rc_list_left.getChildCount() == 1);
        tap(areas.rc_list_left.getChildAt(0));
        tap(areas.tv_toolbarRight);
        waitFor(() -> server.requests().stream().anyMatch(r -> "5".equals(r.params.get("areaId"))));
        // Looks at the first request carrying areaId 5, the one the area change sends, which must
        // start at page 1 and not continue from page 2.
        assertEquals("1", server.requests().stream().filter(r -> "5".equals(r.params.get("areaId")))
                .findFirst().get().params.get("pageNum"));
    }

    @Test
    public void areaBreadcrumbFollowsTheLastPick() {
        // Two roots, where South has one child, South A, so the breadcrumb can be checked across a
        // root change and a child pick.
        server.answer("GET", "/monitor/Camera/GetCameraGroupList", "{\"success\":true,\"data\":["
                + "{\"ID\":\"5\",\"Name\":\"North gate\",\"children\":[]},"
                + "{\"ID\":\"6\",\"Name\":\"South\",\"children\":[{\"ID\":\"7\",\"Name\":\"South A\",\"children\":[]}]}]}");
        ChannelMonitorActivity a = open();
        tap(((WaitHandFragment) a.fragments.get(0)).ms_area);
        ChooseAreaActivity areas = start(ChooseAreaActivity.class, shadowOf(a).getNextStartedActivity());
        waitFor(() -> areas.rc_list_left.getChildCount() == 2);
        tap(areas.rc_list_left, "North gate");
        tap(areas.rc_list_left, "South");
        // After North gate and then South, the crumb holds only the latest root plus the 请选择
        // prompt. Picking the child replaces the prompt.
        assertEquals(Arrays.asList("South", "请选择"), areas.pollingTopSecondAdapter.getData());
        tap(areas.rc_list_left, "South A");
        assertEquals(Arrays.asList("South", "South A"), areas.pollingTopSecondAdapter.getData());
    }
}
