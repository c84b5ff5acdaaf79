/*
 * Walks the ways a repair ticket is raised through the real screens against a scripted backend,
 * then checks the request body or parameters the submit sends. The ways are from an alarm's
 * device, by relaunching a revoked ticket, from an inspection result with and without error items,
 * from a device chosen in the repair list, and with photos attached. setUp saves a token and user
 * id and sets replies for the alarm, its flow, the device, two standard items and the ticket POST;
 * each test adds the endpoints it needs. start, last and ok come from WorkListTest, whose closeAll
 * runs after every test. Each submit ends with tapping 提交, confirming the dialog's btn_ok and
 * waiting for the screen to finish.
 */
package com.dratelix.rudez.npmarket.ui.work;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.start;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.last;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmDescActivity;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmTest;
import com.dratelix.rudez.npmarket.ui.polling.PollingTaskResultActivity;
import com.dratelix.rudez.npmarket.util.JumpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** J25: a ticket raised for an alarm's device, and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkCreateTest {
    private BackendServer server;

    @After
    public void tearDown() {
        WorkListTest.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("tok");
        PrefsHelper.getInstance().setUserId("7");
        // The alarm fixture from AlarmTest is given a pending status by replacing its STATUS text.
        server.answer("GET", "/api/alarm-record/a1", ok(AlarmTest.ALARM.replace("STATUS", "alarmHandleStatus_pending")));
        server.answer("GET", "/api/alarm-record/a1/flow", ok("[]"));
        // The area name is a path, and the ticket screen shows only its last part, so "East/Hall
        // 2" appears as Hall 2.
        server.answer("GET", "/api/device/d9", ok("{\"areaId\":\"3\",\"areaName\":\"East/Hall 2\",\"name\":\"Box 3\","
                + "\"deviceCategoryId\":\"c1\"}"));
        // Two standard items let each test check that only the ticked one is sent.
        server.answer("GET", "/api/ticket-standard-items", ok("[{\"id\":\"s1\",\"name\":\"Breaker trips\",\"ticketType\":"
                + "\"repair\"},{\"id\":\"s2\",\"name\":\"Cable hot\",\"ticketType\":\"repair\"}]"));
        // The ticket POST replies with the list of created tickets that the result screen renders.
        server.answer("POST", "/api/tickets", ok("[{\"name\":\"Box 3 repair\",\"formDTO\":{\"itemDTOS\":[{\"name\":"
                + "\"Breaker trips\",\"remark\":\"\"}]}}]"));
    }

    @Test
    public void ticketForAnAlarmsDevice() {
        // A value is stored under work_polling so the test can see it emptied after the alarm
        // ticket is sent.
        PrefsHelper.getInstance().setJSONValue("[{\"id\":\"old\"}]", "work_polling");
        // This push, carrying a1 as its id, opens the alarm detail screen.
        JumpUtil.msgJump(RuntimeEnvironment.getApplication(), "1", null, "a1", null, 0, "0");
        Intent pushed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlarmDescActivity alarm = start(AlarmDescActivity.class, pushed);
        waitFor(() -> text(alarm.getWindow().getDecorView()).contains("Box 3"));
        tap(alarm.getWindow().getDecorView(), "发起工单");
        Intent next = shadowOf(alarm).getNextStartedActivity();
        WorkRepairAlarmAddActivity add = start(WorkRepairAlarmAddActivity.class, next);
        // Two rows mean the standard items have loaded; they are requested with objectId c1, the
        // device's deviceCategoryId, not the device id.
        waitFor(() -> add.adapter.getData().size() == 2);
        assertEquals("Box 3", add.tv_work_object.getText().toString());
        assertEquals("Hall 2", add.tv_work_area.getText().toString());
        assertEquals("c1", last(server, "/api/ticket-standard-items").params.get("objectId"));

        RecyclerView rows = add.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 2000);
        // Only the first row's check box is ticked, so Breaker trips must be sent and Cable hot
        // must not.
        tap(rows.getChildAt(0).findViewById(R.id.iv_choose));
        // Tapping 紧急 picks the urgency that is sent as ticketUrgency_urgent.
        tap(add.getWindow().getDecorView(), "紧急");
        tap(add.getWindow().getDecorView(), "提交");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(add::isFinishing);
        String body = last(server, "/api/tickets").body;
        // The ticket names device d9 as an asset, carries the chosen urgency and holds only the
        // ticked standard.
        assertTrue(body, body.contains("\"ticketObjectId\":\"d9\"") && body.contains("\"ticketObjectType\":\"asset\"")
                && body.contains("\"urgency\":\"ticketUrgency_urgent\"") && body.contains("Breaker trips")
                && !body.contains("Cable hot"));
        // The value stored under work_polling is empty after the submit.
        assertEquals("", PrefsHelper.getInstance().getJSONValue("work_polling"));

        // The result screen is built from the intent the add screen started and numbers each
        // created ticket with its items beneath, giving "1、Box 3 repair\n.Breaker trips" for the
        // one ticket in the reply.
        WorkResultActivity result = start(WorkResultActivity.class,
                shadowOf(add).getNextStartedActivity());
        String shown = text(result.findViewById(R.id.rv_list));
        assertEquals("1、Box 3 repair\n.Breaker trips", shown);
    }

    @Test
    public void revokedTicketIsRelaunched() {
        // The shared detail fixture with a revoke status and 重新发起 as its only action.
        server.answer("GET", "/api/tickets/21", WorkHandleTest.detail("ticketStatus_revoke", "\"重新发起\""));
        server.answer("POST", "/api/tickets/handling/starting", ok("[{\"name\":\"Leaking tap\",\"formDTO\":"
                + "{\"itemDTOS\":[{\"name\":\"Tap\"}]}}]"));
        JumpUtil.msgJump(RuntimeEnvironment.getApplication(), "2", "2", "21", null, 0, "0");
        WorkRepairDescActivity desc = start(WorkRepairDescActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The action bar is polled because the ticket detail arrives after the screen is built.
        waitFor(() -> desc.ll_do.getVisibility() == android.view.View.VISIBLE);
        // Here 操作 starts the add screen without any sheet being tapped.
        tap(desc.getWindow().getDecorView(), "操作");
        WorkRepairAddActivity add = start(WorkRepairAddActivity.class,
                shadowOf(desc).getNextStartedActivity());
        // A single row means the items come from the ticket's one item, Tap, rather than from the
        // two standard items set up in setUp.
        waitFor(() -> "Stall 5".equals(add.tv_work_object.getText().toString()) && add.adapter.getData().size() == 1);
        RecyclerView rows = add.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 2000);
        tap(rows.getChildAt(0).findViewById(R.id.iv_choose));
        tap(add.getWindow().getDecorView(), "提交");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(add::isFinishing);
        // The relaunch sends the ticket's id and name as parameters and puts its myUserTask and
        // item in the body.
        BackendServer.Recorded sent = last(server, "/api/tickets/handling/starting");
        assertEquals("21", sent.params.get("id"));
        assertEquals("Leaking tap", sent.params.get("name"));
        assertTrue(sent.body, sent.body.contains("\"myUserTask\":{\"id\":\"t21\"}") && sent.body.contains("\"name\":\"Tap\""));
    }

    @Test
    public void ticketFromAnInspectionRecord() {
        server.answer("POST", "/api/common/addTicket", ok("[{\"name\":\"Stall 5 repair\",\"formDTO\":{\"itemDTOS\":[]}}]"));
        // The inspection record names the object, point and area; its deviceCategoryId c1 selects
        // the same two standards as the alarm test.
        String record = "{\"inspectRecordId\":\"r4\",\"inspectPointId\":\"p2\",\"inspectPointName\":\"Row A\","
                + "\"inspectObjectId\":\"o5\",\"inspectObjectName\":\"Stall-5\",\"inspectObjectType\":\"stall\","
                + "\"objectCategory\":\"stall\",\"deviceCategoryId\":\"c1\",\"areaId\":\"3\",\"areaName\":\"East/Hall 2\"}";
        // The result screen is started directly with the record, an empty error list and the area
        // id.
        Intent done = new Intent(RuntimeEnvironment.getApplication(), PollingTaskResultActivity.class)
                .putExtra("json", record).putExtra("errJson", "[]").putExtra("areaId", "3");
        PollingTaskResultActivity result = start(PollingTaskResultActivity.class, done);
        // With no error items, ll_work opens WorkRepairPollingAddActivity; the last test's record
        // has errors and the same tap opens WorkRepairHandActivity.
        tap(result.findViewById(R.id.ll_work));
        WorkRepairPollingAddActivity add = start(WorkRepairPollingAddActivity.class,
                shadowOf(result).getNextStartedActivity());
        waitFor(() -> add.adapter.getData().size() == 2);
        assertEquals("Stall-5", add.tv_work_object.getText().toString());
        RecyclerView rows = add.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 2000);
        // Ticking the second row sends Cable hot and not Breaker trips, the reverse of the alarm
        // test.
        tap(rows.getChildAt(1).findViewById(R.id.iv_choose));
        tap(add.getWindow().getDecorView(), "提交");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(add::isFinishing);
        String body = last(server, "/api/common/addTicket").body;
        // The ticket keeps the inspection record id, is marked ticketSource_inspect and names the
        // inspected object o5.
        assertTrue(body, body.contains("\"inspectRecordId\":\"r4\"") && body.contains("\"ticketSource_inspect\"")
                && body.contains("\"ticketObjectId\":\"o5\"") && body.contains("Cable hot") && !body.contains("Breaker"));
    }

    @Test
    public void freshTicketForAChosenDevice() {
        // The repair list needs its stat and started-tickets replies; the area tree and device
        // page serve the object chooser.
        server.answer("GET", "/api/tickets/simple/stat", ok("{\"receivingSize\":0,\"pendingSize\":0}"));
        server.answer("GET", "/api/tickets-started", WorkListTest.page());
        server.answer("GET", "/api/area/tree", ok("[{\"id\":\"3\",\"name\":\"Hall 2\",\"children\":[]}]"));
        server.answer("GET", "/api/device/page", WorkListTest.page("{\"id\":\"d9\",\"name\":\"Box 3\",\"areaId\":\"3\","
                + "\"areaName\":\"East/Hall 2\",\"deviceCategoryId\":\"c1\"}"));
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_repair_management", "", "报修");
        WorkRepairActivity list = start(WorkRepairActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(list.getWindow().getDecorView(), "发起工单");
        WorkRepairAddActivity add = start(WorkRepairAddActivity.class, shadowOf(list).getNextStartedActivity());
        tap(add.tv_work_object);
        WorkChooseObjectActivity choose = start(WorkChooseObjectActivity.class, shadowOf(add).getNextStartedActivity());
        // Setting the text alone starts the device search; no search action is fired, and the word
        // is sent as the keyword parameter.
        choose.et_search.setText("Box");
        waitFor(() -> choose.rc_list.getChildCount() == 1);
        assertEquals("Box", last(server, "/api/device/page").params.get("keyword"));
        // Choosing the device returns to the add screen, which then loads the standards for the
        // device's category.
        tap(choose.rc_list.getChildAt(0));
        waitFor(() -> add.adapter.getData().size() == 2);
        assertEquals("Box 3", add.tv_work_object.getText().toString());
        RecyclerView rows = add.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 2000);
        tap(rows.getChildAt(0).findViewById(R.id.iv_choose));
        tap(add.getWindow().getDecorView(), "提交");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(add::isFinishing);
        String body = last(server, "/api/tickets").body;
        // A ticket raised from the list is marked ticketSource_buildOneself and takes the device's
        // area id.
        assertTrue(body, body.contains("\"ticketObjectId\":\"d9\"") && body.contains("\"areaId\":\"3\"")
                && body.contains("\"ticketSource_buildOneself\"") && body.contains("Breaker trips"));
    }

    @Test
    public void twoPhotosOnAStandardSendTwoFileIds() throws Exception {
        // Every upload returns the same id f1, so two photos must give f1 twice, not one merged
        // id.
        server.answer("POST", "/api/upload", ok("{\"id\":\"f1\",\"path\":\"p/f1.jpg\"}"));
        // The alarm add screen is started directly with only the device id d9.
        WorkRepairAlarmAddActivity add = start(WorkRepairAlarmAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkRepairAlarmAddActivity.class).putExtra("deviceId", "d9"));
        waitFor(() -> add.adapter.getData().size() == 2);
        RecyclerView rows = add.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 2000);
        tap(rows.getChildAt(0).findViewById(R.id.iv_choose));
        // Each pass re-lays out the list and the row's photo grid, so the add slot exists where
        // pickPhoto taps, then waits until both the upload count and the row's fileDTOS size equal
        // n. uploads copies n because the lambda needs an effectively final value.
        for (int n = 1; n <= 2; n++) {
            rows.measure(0, 0);
            rows.layout(0, 0, 600, 2000);
            GridView grid = rows.getChildAt(0).findViewById(R.id.mgv_pic);
            grid.measure(0, 0);
            grid.layout(0, 0, 600, 600);
            WorkHandleTest.pickPhoto(grid);
            int uploads = n;
            waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/api/upload")).count() == uploads
                    && add.adapter.getData().get(0).getFileDTOS() != null
                    && add.adapter.getData().get(0).getFileDTOS().size() == uploads);
        }
        tap(add.getWindow().getDecorView(), "提交");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(add::isFinishing);
        String body = last(server, "/api/tickets").body;
        assertTrue(body, body.contains("\"fileIds\":[\"f1\",\"f1\"]"));
    }

    /** Two abnormal items given the same standard, one without a description, send the one description there is. */
    @Test
    public void sameStandardOnTwoItemsSendsOnlyTheGivenDescription() {
        server.answer("POST", "/api/common/addTicket", ok("[{\"name\":\"Stall 5 repair\",\"formDTO\":{\"itemDTOS\":[]}}]"));
        String record = "{\"inspectRecordId\":\"r4\",\"inspectPointId\":\"p2\",\"inspectPointName\":\"Row A\","
                + "\"inspectObjectId\":\"o5\",\"inspectObjectName\":\"Stall-5\",\"inspectObjectType\":\"stall\","
                + "\"objectCategory\":\"stall\",\"areaId\":\"3\",\"areaName\":\"East/Hall 2\"}";
        // The first error item has a description and the second has none.
        String errors = "[{\"itemName\":\"Door\",\"resultName\":\"bad\",\"errorDesc\":\"Door torn\"},"
                + "{\"itemName\":\"Lock\",\"resultName\":\"bad\"}]";
        Intent done = new Intent(RuntimeEnvironment.getApplication(), PollingTaskResultActivity.class)
                .putExtra("json", record).putExtra("errJson", errors).putExtra("areaId", "3");
        PollingTaskResultActivity result = start(PollingTaskResultActivity.class, done);
        tap(result.findViewById(R.id.ll_work));
        // With error items, the same tap opens WorkRepairHandActivity, which lists one row per
        // error.
        WorkRepairHandActivity hand = start(WorkRepairHandActivity.class, shadowOf(result).getNextStartedActivity());
        waitFor(() -> hand.adapter.dataLists != null && hand.adapter.dataLists.size() == 2);
        RecyclerView rows = hand.findViewById(R.id.rv_list);
        // For each error row, tapping ll_name opens its standard list and Cable hot is chosen
        // there, so both items end up on one standard.
        for (int i = 0; i < 2; i++) {
            rows.measure(0, 0);
            rows.layout(0, 0, 600, 2000);
            tap(rows.getChildAt(i).findViewById(R.id.ll_name));
            rows.measure(0, 0);
            rows.layout(0, 0, 600, 2000);
            tap(rows.getChildAt(i).findViewById(R.id.rv_list), "Cable hot");
        }
        tap(hand.getWindow().getDecorView(), "提交");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(hand::isFinishing);
        String body = last(server, "/api/common/addTicket").body;
        // The only description, Door torn, is sent as the remark together with the shared
        // standard.
        assertTrue(body, body.contains("\"remark\":\"Door torn\"") && body.contains("Cable hot"));
    }

    @Test
    public void ticketWithoutUrgencyIsRelaunchedWithTheChosenOne() {
        // Removing the urgency pair from the detail leaves the ticket with no urgency, so the
        // urgency chosen on the screen must be sent.
        server.answer("GET", "/api/tickets/21", WorkHandleTest.detail("ticketStatus_revoke", "\"重新发起\"")
                .replace("\"urgency\":\"2\",", ""));
        server.answer("POST", "/api/tickets/handling/starting", ok("[]"));
        // The extras type 1 and id 21 make the add screen load ticket 21 and submit to
        // handling/starting, as the earlier relaunch did.
        WorkRepairAddActivity add = start(WorkRepairAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkRepairAddActivity.class)
                        .putExtra("type", 1).putExtra("id", "21"));
        waitFor(() -> "Stall 5".equals(add.tv_work_object.getText().toString()));
        tap(add.getWindow().getDecorView(), "紧急");
        tap(add.getWindow().getDecorView(), "提交");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(add::isFinishing);
        String body = last(server, "/api/tickets/handling/starting").body;
        assertTrue(body, body.contains("\"urgency\":\"ticketUrgency_urgent\""));
    }
}
