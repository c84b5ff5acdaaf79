/*
 * Robolectric tests of the task detail screen opened from a to-do push. They cover header text,
 * the point timeline, ticket sheets, the penalty link and adding team members. setUp registers
 * task 11 and its timeline through answerTask, plus the ticket list and team update answers,
 * before any screen opens. answerTask and openFromPush are shared with the other polling test
 * classes, which rely on the two-point timeline and two-member team they set up. Assertions read
 * visible text, started intents and the requests the server recorded.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.ui.penalty.PenaltyAddActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairDescActivity;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.activity.work.WorkSelectUsersActivity;
import com.sytador.monitor.model.UserChoose;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;

/** J13: a to-do push opens the task: header, point timeline, team members, tickets. */
@RunWith(RobolectricTestRunner.class)
public class PollingTaskDetailTest {
    private BackendServer server;

    @After
    public void tearDown() {
        Polling.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        PollingListTest.signIn();
        // A test that needs different data registers its own answer for the same path before
        // opening the screen.
        answerTask(server);
        // Ticket requests get T1 and T2 until a test registers another answer for this path.
        server.answer("POST", "/api/common/inspect/ticket",
                "{\"code\":200,\"data\":[{\"id\":\"T1\",\"name\":\"Leak\"},{\"id\":\"T2\",\"name\":\"Crack\"}]}");
        // Answers the team update that the member picker's result sends.
        server.answer("PUT", "/api/inspect-record/11/team", "{\"code\":200,\"data\":null}");
    }

    /** Task 11, pending, with an abnormal inspected point P1 (which has tickets) and an uninspected P2. */
    static void answerTask(BackendServer server) {
        // teamMemberIds 3,8 line up with the two names in teamMembers, and the team update later
        // appends to these ids.
        server.answer("GET", "/api/inspect-record/11", "{\"code\":200,\"data\":{\"id\":\"11\",\"taskName\":\"Night round\","
                + "\"messageId\":\"m1\",\"deptForCreator\":\"Safety\",\"taskLevel\":\"1\",\"taskLevelName\":\"urgent\","
                + "\"taskTypeName\":\"fire\",\"receiveId\":\"7\",\"receiveType\":\"inspectTaskReceiveType_user\","
                + "\"receiveName\":\"Li\",\"receiveTime\":\"2026-12-01 09:00:00\",\"taskCategory\":\"inspectRecordCategory_official\","
                + "\"limitTotalMinute\":\"60\",\"taskOverTime\":\"2026-12-01 10:00:00\",\"inspectStatus\":\"inspectRecordStatus_pending\","
                + "\"teamMembers\":\"Ann,Bob\",\"teamMemberIds\":\"3,8\"}}");
        // P1 has errorValueFlag and toTicketFlag set, so its row shows the abnormal state and the
        // ticket button. P2 has an empty createTime and neither flag, so its row offers the scan
        // button.
        server.answer("GET", "/api/inspect-record/point/trace/11", "{\"code\":200,\"data\":{\"pages\":1,\"total\":2,\"records\":["
                + "{\"createTime\":\"2026-12-01 09:30:00\",\"inspectPointId\":\"P1\",\"inspectPointName\":\"Gate\","
                + "\"inspectPointStatusName\":\"已巡检\",\"errorValueFlag\":true,\"toTicketFlag\":true,"
                + "\"inspectObjectId\":\"O1\",\"inspectObjectName\":\"Pump\"},"
                + "{\"createTime\":\"\",\"inspectPointId\":\"P2\",\"inspectPointName\":\"Hall\","
                + "\"inspectPointStatusName\":\"未巡检\",\"inspectObjectId\":\"O2\",\"inspectObjectName\":\"Door\"}]}}");
    }

    static PollingTaskDescActivity openFromPush() {
        // The "11" argument is the task id that answerTask serves.
        JumpUtil.msgJump(RuntimeEnvironment.getApplication(), "2", "1", "11", "", 0, "0");
        // With a null origin, takes the task screen that the push started.
        PollingTaskDescActivity a = Polling.next(null, PollingTaskDescActivity.class);
        // Two timeline rows mean the trace answer has been bound, so callers can tap rows as soon
        // as this returns.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.mlv_work)).getChildCount() == 2);
        return a;
    }

    @Test
    public void pushOpensTaskWithTimelineTeamAndTickets() {
        PollingTaskDescActivity a = openFromPush();
        RecyclerView points = a.findViewById(R.id.mlv_work);
        String shown = text(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Safety") && shown.contains("urgent") && shown.contains("Li")
                && shown.contains("Ann,Bob") && shown.contains("2026-12-01 10:00:00"));
        String gate = text(points.getChildAt(0)), hall = text(points.getChildAt(1));
        // The inspected and abnormal point shows 异常, the record link and 查看工单.
        assertTrue(gate, gate.contains("Gate") && gate.contains("异常") && gate.contains("巡检记录") && gate.contains("查看工单"));
        // The uninspected point shows 未知 and the scan button, with no 提交工单 button.
        assertTrue(hall, hall.contains("Hall") && hall.contains("未知") && hall.contains("扫码巡检") && !hall.contains("提交工单"));
        String team = text(a.findViewById(R.id.myGridView));
        assertTrue(team, team.contains("Ann") && team.contains("Bob"));

        // the penalty button of an abnormal point raises a fine for that record and point
        tap(points.getChildAt(0), "巡查处罚");
        Intent fine = shadowOf(a).getNextStartedActivity();
        assertEquals(PenaltyAddActivity.class.getName(), fine.getComponent().getClassName());
        // businessId joins the record id and the point id, so task 11 and point P1 give 11,P1.
        assertEquals("11,P1", JSONObject.parseObject(fine.getStringExtra("json")).getString("businessId"));

        tap(points.getChildAt(0), "查看工单");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null); // the tickets' sheet, not the loading dialog
        RecyclerView tickets = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        assertTrue(text(tickets).contains("Crack"));
        // Tapping the second ticket opens the repair details for T2.
        tap(tickets, "Crack");
        Intent ticket = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkRepairDescActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("T2", ticket.getStringExtra("id"));
        // The ticket query carried the point id of the tapped row.
        assertEquals("P1", server.requests().stream().filter(r -> r.path.equals("/api/common/inspect/ticket"))
                .findFirst().get().params.get("pointId"));

        tap(a.getWindow().getDecorView(), "添加");
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(WorkSelectUsersActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker must receive the two current members to start from.
        ArrayList<UserChoose> sent = (ArrayList<UserChoose>) pick.intent.getBundleExtra("userMap").getSerializable("list");
        assertEquals(2, sent.size());
        // Adds a third member with id 9 to the list, in the same form the picker returns.
        UserChoose carl = new UserChoose();
        carl.setName("Carl");
        carl.setID(9);
        sent.add(carl);
        Bundle b = new Bundle();
        b.putSerializable("list", sent);
        // Feeds the list back to the task screen as a picker result with RESULT_OK.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("userMap", b));
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // userIds keeps the existing ids first and appends the new one, so 3,8 plus 9 gives 3,8,9.
        assertEquals("3,8,9", server.requests().stream().filter(r -> r.path.equals("/api/inspect-record/11/team"))
                .findFirst().get().params.get("userIds"));
    }

    /** Two abnormal points with several tickets each: the second point's sheet lists its own tickets. */
    @Test
    public void ticketsOfASecondPoint() {
        // Replaces the timeline with two abnormal points, P1 and P3, both with tickets, so each
        // row has its own sheet.
        server.answer("GET", "/api/inspect-record/point/trace/11", "{\"code\":200,\"data\":{\"pages\":1,\"total\":2,\"records\":["
                + "{\"createTime\":\"2026-12-01 09:30:00\",\"inspectPointId\":\"P1\",\"inspectPointName\":\"Gate\","
                + "\"inspectPointStatusName\":\"已巡检\",\"errorValueFlag\":true,\"toTicketFlag\":true,\"inspectObjectId\":\"O1\"},"
                + "{\"createTime\":\"2026-12-01 09:40:00\",\"inspectPointId\":\"P3\",\"inspectPointName\":\"Dock\","
                + "\"inspectPointStatusName\":\"已巡检\",\"errorValueFlag\":true,\"toTicketFlag\":true,\"inspectObjectId\":\"O3\"}]}}");
        PollingTaskDescActivity a = openFromPush();
        RecyclerView points = a.findViewById(R.id.mlv_work);
        tap(points.getChildAt(0), "查看工单");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null);
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).contains("Crack"));
        // Dismissing the first sheet means the later wait can only pass on the second sheet.
        ShadowDialog.getLatestDialog().dismiss();

        // A different ticket answer is registered before the second tap, so seeing Rust shows the
        // second sheet was loaded for P3 and did not reuse the first list.
        server.answer("POST", "/api/common/inspect/ticket",
                "{\"code\":200,\"data\":[{\"id\":\"T3\",\"name\":\"Rust\"},{\"id\":\"T4\",\"name\":\"Dent\"}]}");
        tap(points.getChildAt(1), "查看工单");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null
                && text(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).contains("Rust"));
    }
}
