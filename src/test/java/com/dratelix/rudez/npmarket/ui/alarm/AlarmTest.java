/*
 * Runs the alarm screens under Robolectric against a fake backend and checks both what the screens
 * show and which requests they send. setUp gives each test a new server, stores a token and user
 * id, and registers default answers per method and path. A test replaces a default by answering
 * the same path again. Some tests add an "@name=value" suffix to give a separate answer for one
 * query value. Screens are reached as a user would reach them: by a home-widget tap, a push jump
 * or an applet jump, with each new activity built from the intent its predecessor started.
 * tearDown closes what the helpers opened.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.start;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.last;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.ok;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;
import com.dratelix.rudez.npmarket.ui.home.SignedIn;
import com.dratelix.rudez.npmarket.ui.work.WorkHandleTest;
import com.dratelix.rudez.npmarket.ui.work.WorkListTest;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;

/** J26: electrical alarms from the home widget and a push: lists, receive, detail, history filters, complete. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * One alarm record with a STATUS placeholder that each use replaces with a handle status, so
     * the same record serves as a to-receive, pending or complete alarm. Its variableName and
     * alarmValue make the list label "Current(32A)", and deviceId d9 is what the history tab must
     * filter by.
     */
    public static final String ALARM = "{\"id\":\"a1\",\"alarmLevel\":\"1\",\"alarmLevelName\":\"severe\",\"variableName\":"
            + "\"Current\",\"alarmValue\":\"32A\",\"alarmTypeName\":\"overload\",\"deviceName\":\"Box 3\",\"deviceId\":"
            + "\"d9\",\"alarmArea\":\"East/Hall 2\",\"alarmStatusName\":\"open\",\"alarmStatus\":\"STATUS\","
            + "\"operaterId\":\"7\",\"dateStamp\":\"2026-12-01 09:00:00\"}";
    /**
     * Replaced in every setUp; last(server, path) reads its recorded requests.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        // Closes the activities the helpers started, so screens left open by one test do not carry
        // into the next.
        WorkListTest.closeAll();
    }

    @Before
    public void setUp() {
        // These answers are defaults; a test that answers the same path again overrides them for
        // that test only.
        server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("tok");
        // User id 7 equals the record's operaterId.
        PrefsHelper.getInstance().setUserId("7");
        // One alarm to receive and none pending; the home-widget test raises pendingNum to 1.
        server.answer("GET", "/api/alarm-record/alarm/stat", ok("{\"receiveNum\":1,\"pendingNum\":0}"));
        // Without a status-specific answer, every list request gets the record in the to-receive
        // state.
        server.answer("GET", "/api/alarm-record/page", page(ALARM.replace("STATUS", "alarmHandleStatus_receive")));
        // The receive endpoint is registered under the path that homeWidgetListsAndReceive later
        // reads back.
        server.answer("PUT", "/api/alarm-record/reveive", ok("null"));
        server.answer("PUT", "/api/alarm-record/complete", ok("null"));
        server.answer("PUT", "/api/alarm-push-record/readStatus", ok("null"));
        // The detail answer gives the pending state, and the push tests then tap the pending
        // actions "完成处理" and "升级报警" on the detail screen.
        server.answer("GET", "/api/alarm-record/a1", ok(ALARM.replace("STATUS", "alarmHandleStatus_pending")));
        // The single flow step's operateDesc "raised" is the text pushed() waits for, which shows
        // that the flow answer has reached the pager.
        server.answer("GET", "/api/alarm-record/a1/flow", ok("[{\"operateCategory\":\"add\",\"alarmStatus\":\"新报警\","
                + "\"operateDesc\":\"raised\",\"pushRecordResponses\":[],\"operateTime\":\"2026-12-01 09:00:00\"}]"));
        // One level, severe = 1. The history test expects wheel position 1 to show "severe" and
        // send alarmLevel 1, and position 0 to restore the label 等级.
        server.answer("GET", "/api/alarm-level-set/list", ok("[{\"levelName\":\"severe\",\"levelValue\":1}]"));
        server.answer("GET", "/api/dict-datas/graph", ok("[]"));
        // The upload answer's id f1 is the file id the completion body must carry.
        server.answer("POST", "/api/upload", ok("{\"id\":\"f1\",\"path\":\"p/f1.jpg\"}"));
    }

    /**
     * Waits until an activity started from `from` targets `screen`, then launches that intent.
     * Each intent it reads is taken off the shadow's queue, so starts aimed at other screens are
     * dropped. If several match, the last one wins. Polling inside waitFor covers starts that
     * happen only after an asynchronous answer.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        return start(screen, found[0]);
    }

    /**
     * Simulates opening a push for alarm a1 via msgJump on the application context, launches the
     * detail screen from the intent the application started, and returns once the pager shows both
     * the device name from the detail answer and "raised" from the flow answer.
     */
    private AlarmDescActivity pushed() {
        JumpUtil.msgJump(RuntimeEnvironment.getApplication(), "1", null, "a1", null, 0, "0");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlarmDescActivity a = start(AlarmDescActivity.class, next);
        waitFor(() -> text(a.viewPager).contains("Box 3") && text(a.viewPager).contains("raised"));
        return a;
    }

    @Test
    public void homeWidgetListsAndReceive() {
        SignedIn.user();
        // With pendingNum 1 and a pending-only list answer, the second tab has something to show
        // after receiving.
        server.answer("GET", "/api/alarm-record/alarm/stat", ok("{\"receiveNum\":1,\"pendingNum\":1}"));
        server.answer("GET", "/api/alarm-record/page@alarmStatus=alarmHandleStatus_pending",
                page(ALARM.replace("STATUS", "alarmHandleStatus_pending")));
        HomeActivity home = start(HomeActivity.class, new Intent());
        // Sets the user id again once the home screen is up, so it is 7 while the alarm screens
        // run.
        PrefsHelper.getInstance().setUserId("7");
        com.dratelix.rudez.npmarket.Screens.tap(home.getWindow().getDecorView(), "电气安全风险");
        AlarmActivity a = next(home, AlarmActivity.class);
        waitFor(() -> text(a.viewPager).contains("Current(32A)"));
        String shown = text(a.getWindow().getDecorView());
        // The count and its label may join in either order in the collected text, so both orders
        // pass.
        assertTrue(shown, shown.contains("1\n待接收") || shown.contains("待接收\n1"));
        // The first tab's list request asks for the to-receive status.
        assertEquals("alarmHandleStatus_receive", last(server, "/api/alarm-record/page").params.get("alarmStatus"));
        tap(a.fragments.get(0).getView(), "Current(32A)");
        assertEquals("a1", next(a, AlarmDescActivity.class).getIntent().getStringExtra("id"));
        // Receiving goes through a confirm dialog; the request body must list the alarm id in
        // alarmIds.
        tap(a.fragments.get(0).getView(), "接收处理");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(() -> ShadowToast.showedToast("接收成功"));
        assertTrue(last(server, "/api/alarm-record/reveive").body.contains("\"alarmIds\":[\"a1\"]"));
        AlarmPendingFragment pending = (AlarmPendingFragment) a.fragments.get(1);
        // The pending fragment is filled from the answer registered for
        // alarmStatus=alarmHandleStatus_pending.
        waitFor(() -> pending.adapter.getData().size() == 1);
        // The bottom button follows the selected tab: tab 0 shows 一键接收, tab 1 shows 一键完成.
        assertEquals("一键接收", a.tv_ok.getText().toString());
        a.tabLayout.getTabAt(1).select();
        assertEquals("一键完成", a.tv_ok.getText().toString());
        assertEquals(View.VISIBLE, a.tv_ok.getVisibility());
        tap(pending.getView(), "完成处理");
        next(a, AlarmHandleFinishActivity.class);
    }

    @Test
    public void pushedAlarmIsCompletedWithPhotos() throws Exception {
        AlarmDescActivity a = pushed();
        AlarmDescFragment desc = (AlarmDescFragment) a.fragments.get(0);
        // A pushed alarm shows the message block, and opening it sends a readStatus PUT naming a1.
        assertEquals(View.VISIBLE, desc.ll_msg.getVisibility());
        assertTrue(last(server, "/api/alarm-push-record/readStatus").body.contains("a1"));
        tap(desc.getView(), "完成处理");
        AlarmHandleFinishActivity finish = next(a, AlarmHandleFinishActivity.class);
        assertFalse("no remark box: the completion sends none", finish.et_desc.isShown());
        WorkHandleTest.pickPhoto(finish.findViewById(R.id.mgv_pic));
        // One picked photo leads to one upload, and its answer puts f1 into fileIds.
        waitFor(() -> finish.fileIds.size() == 1);
        tap(finish.tv_ok);
        waitFor(finish::isFinishing);
        // The completion body carries both the alarm id and the uploaded file id.
        String body = last(server, "/api/alarm-record/complete").body;
        assertTrue(body, body.contains("\"alarmIds\":[\"a1\"]") && body.contains("\"fileIds\":[\"f1\"]"));
    }

    @Test
    public void historyOfThisDeviceFiltersByLevel() throws Exception {
        AlarmDescActivity a = pushed();
        a.tabLayout.getTabAt(1).select();
        // The history tab's first request filters by the record's deviceId and carries no level.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/api/alarm-record/page")));
        assertEquals("d9", last(server, "/api/alarm-record/page").params.get("deviceId"));
        assertFalse(last(server, "/api/alarm-record/page").params.containsKey("alarmLevel"));

        AlarmHistoryFragment history = (AlarmHistoryFragment) a.fragments.get(1);
        tap(history.tv_level);
        // Both picks act on this dialog object, so the second pick relies on the fragment showing
        // the same dialog again.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.first_dialog_wv)).setSeletion(1);
        tap(Screens.sheet(picker), "确定");
        assertEquals("severe", history.tv_level.getText().toString());
        // Choosing a level only changes the label; the test then pulls to refresh and waits for
        // alarmLevel 1 on the next request.
        refresh(history.reFresh_layout);
        waitFor(() -> "1".equals(last(server, "/api/alarm-record/page").params.get("alarmLevel")));

        tap(history.tv_level);
        ((WheelView) picker.findViewById(R.id.first_dialog_wv)).setSeletion(0);
        tap(Screens.sheet(picker), "确定");
        assertEquals("等级", history.tv_level.getText().toString());
        // Clearing the log first means the wait below sees only the request sent by this refresh.
        server.clearRequests();
        refresh(history.reFresh_layout);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/api/alarm-record/page")));
        assertFalse(last(server, "/api/alarm-record/page").params.containsKey("alarmLevel"));
    }

    @Test
    public void historyPageThatFailsIsAskedForAgain() {
        // Page 1 reports two pages, so scrolling to its end asks for page 2.
        server.answer("GET", "/api/alarm-record/page", ok("{\"pages\":2,\"total\":2,\"records\":["
                + ALARM.replace("STATUS", "alarmHandleStatus_complete") + "]}"));
        // Sent without ok(), so page 2 gets code 500 and the list shows the retry footer.
        server.answer("GET", "/api/alarm-record/page@pageNum=2", "{\"code\":500,\"msg\":\"busy\",\"data\":null}");
        AlarmDescActivity a = pushed();
        a.tabLayout.getTabAt(1).select();
        AlarmHistoryFragment history = (AlarmHistoryFragment) a.fragments.get(1);
        waitFor(() -> text(history.rv_list).contains("加载失败，点击重试"));

        // The retry must ask for page 2 again instead of restarting at page 1, giving two rows: a1
        // and then a2.
        server.answer("GET", "/api/alarm-record/page@pageNum=2", ok("{\"pages\":2,\"total\":2,\"records\":["
                + ALARM.replace("a1", "a2").replace("STATUS", "alarmHandleStatus_complete") + "]}"));
        tap(history.rv_list, "加载失败，点击重试");
        waitFor(() -> history.adapter.getData().size() == 2);
        assertEquals("2", last(server, "/api/alarm-record/page").params.get("pageNum"));
    }

    @Test
    public void pendingAlarmIsUpgradedToChosenGroups() {
        server.answer("GET", "/api/alarm-level-set/list", ok("[{\"levelName\":\"severe\",\"levelValue\":1},"
                + "{\"levelName\":\"minor\",\"levelValue\":2}]"));
        server.answer("GET", "/api/alarm-person-group/list", ok("[{\"id\":\"g1\",\"groupName\":\"Electricians\"},"
                + "{\"id\":\"g2\",\"groupName\":\"Managers\"}]"));
        // The upgrade endpoint is answered for alarm a1, the record the push opens.
        server.answer("POST", "/api/alarm-record/a1/custom/upgrade", ok("null"));
        AlarmDescActivity a = pushed();
        tap(a.fragments.get(0).getView(), "升级报警");
        AlarmHandleNoticeActivity up = next(a, AlarmHandleNoticeActivity.class);
        waitFor(() -> up.rv_list.getChildCount() == 2 && up.rv_list_user.getChildCount() == 2);
        tap(up.tv_ok);
        // Submitting before any group is chosen only shows a toast.
        assertEquals("分组没有选择", ShadowToast.getTextOfLatestToast());
        // Choosing "minor" sends its levelValue 2, and the two groups go out as "g1,g2", joined
        // with a comma.
        tap(up.rv_list, "minor");
        tap(up.rv_list_user, "Electricians");
        tap(up.rv_list_user, "Managers");
        up.et_desc.setText("still hot");
        tap(up.tv_ok);
        waitFor(up::isFinishing);
        BackendServer.Recorded sent = last(server, "/api/alarm-record/a1/custom/upgrade");
        assertEquals("2", sent.params.get("alarmLevel"));
        assertEquals("g1,g2", sent.params.get("groupIds"));
        assertEquals("still hot", sent.params.get("remark"));
    }

    /** A pull on the list, as the user refreshes it. */
    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly,
        // which runs the same listener a pull would run without a touch gesture. setRefreshing
        // does not call the listener. If the library renames the field, this throws
        // NoSuchFieldException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void giveAlarmAppletRaisesATestAlarm() {
        // This endpoint answers in a success/errmsg shape, not the code/msg/data envelope that
        // ok() builds.
        server.answer("GET", "/monitor/HubMessage/mockalarm", "{\"success\":true,\"errmsg\":\"\"}");
        // A bare Activity is enough as the jump's starting context.
        Activity home = start(Activity.class, new Intent());
        JumpUtil.appletJump(home, "app_give_alarm", "", "报警");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("报警成功"));
        // Reads back the mock-alarm request; the result is not used.
        last(server, "/monitor/HubMessage/mockalarm");
    }
}
