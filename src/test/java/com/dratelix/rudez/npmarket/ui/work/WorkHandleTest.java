/*
 * Exercises the ticket detail screen opened from a push and the handling screens its actions lead
 * to, against a scripted backend. setUp saves a token and sets replies for the handling,
 * department-tree and upload endpoints used by every test. DETAIL is a ticket template; detail
 * fills in its status and actions and wraps it with ok, and WorkCreateTest reuses it together with
 * pickPhoto. pickPhoto taps a grid's add slot and hands a generated image to the album callback,
 * and sheet returns the content of the latest dialog. Each test checks the parameters and body
 * recorded for the request its action sends.
 */
package com.dratelix.rudez.npmarket.ui.work;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.start;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.last;
import static com.dratelix.rudez.npmarket.ui.work.WorkListTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.model.UserChoose;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import backend.BackendServer;

/** J24: a ticket's detail and the actions its status allows: accept, revoke, handle with photos. */
@RunWith(RobolectricTestRunner.class)
public class WorkHandleTest {
    /**
     * Ticket 21 with user task t21, one item Tap and one start event. STATUS and ACTIONS are
     * replaced as plain text, so actions must be passed as quoted JSON strings joined by commas.
     */
    static final String DETAIL = "{\"id\":\"21\",\"messageId\":\"m21\",\"createBy\":\"Li\",\"createByMobile\":\"138\","
            + "\"createByDeptName\":\"Ops\",\"name\":\"Leaking tap\",\"typeName\":\"water\",\"remark\":\"\","
            + "\"myUserTask\":{\"id\":\"t21\"},\"status\":\"STATUS\",\"actions\":[ACTIONS],\"formDTO\":{\"urgency\":\"2\","
            + "\"urgencyName\":\"urgent\",\"areaName\":\"East/Hall 2\",\"ticketObjectName\":\"Stall 5\",\"itemDTOS\":"
            + "[{\"id\":\"s1\",\"name\":\"Tap\",\"remark\":\"drips\",\"fileDTOS\":[]}]},\"eventDTOS\":[{\"type\":"
            + "\"ticketEventType_start\",\"node\":\"start\",\"name\":\"raised\",\"nickname\":\"Li\",\"time\":"
            + "\"2026-12-01 09:00:00\",\"remark\":\"\"}]}";
    private BackendServer server;

    public static String detail(String status, String actions) {
        return ok(DETAIL.replace("STATUS", status).replace("ACTIONS", actions));
    }

    /** Taps the add slot of a photo grid and picks one photo in the album screen it starts. */
    public static void pickPhoto(GridView grid) throws Exception {
        // The add slot is the grid's last child, so it is found through the child count.
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_addPic));
        File f = File.createTempFile("photo", ".jpg");
        // Writes a real 8 by 8 JPEG to a temp file so the upload code gets a readable image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        AlbumFile picked = new AlbumFile();
        picked.setPath(f.getPath());
        ArrayList<AlbumFile> list = new ArrayList<>();
        list.add(picked);
        // Delivers the picked file through AlbumActivity's static result callback as if the album
        // screen had returned it; the tap on the add slot comes first.
        AlbumActivity.sResult.onAction(list);
    }

    /** The action sheet's content. */
    static View sheet() {
        return Screens.sheet(ShadowDialog.getLatestDialog());
    }

    @After
    public void tearDown() {
        WorkListTest.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("tok");
        // Handling replies with null data for every action, and every upload returns file f1.
        server.answer("POST", "/api/tickets/handling", ok("null"));
        server.answer("GET", "/api/department/tree", ok("[]"));
        server.answer("POST", "/api/upload", ok("{\"id\":\"f1\",\"path\":\"p/f1.jpg\"}"));
    }

    private WorkRepairDescActivity pushed() {
        JumpUtil.msgJump(RuntimeEnvironment.getApplication(), "2", "2", "21", null, 0, "0");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WorkRepairDescActivity a = start(WorkRepairDescActivity.class, next);
        // Waits for the ticket name, so callers get a screen whose detail has loaded.
        waitFor(() -> "Leaking tap".equals(a.tv_work_name.getText().toString()));
        return a;
    }

    @Test
    public void pendingTicketIsAcceptedAndRevoked() {
        // A pending ticket offering 接受 and 撤销 shows tv_ok and tv_return and hides the ll_do bar.
        server.answer("GET", "/api/tickets/21", detail("ticketStatus_pending", "\"接受\",\"撤销\""));
        WorkRepairDescActivity a = pushed();
        String shown = text(a.getWindow().getDecorView());
        // The area path is shown as Hall 2, and items are numbered, as in 1、Tap.
        assertTrue(shown, shown.contains("Hall 2") && shown.contains("1、Tap") && shown.contains("urgent"));
        assertEquals(View.VISIBLE, a.tv_ok.getVisibility());
        assertEquals(View.VISIBLE, a.tv_return.getVisibility());
        assertEquals(View.GONE, a.ll_do.getVisibility());

        tap(a.getWindow().getDecorView(), "接受");
        // Accepting needs the dialog's confirmation; revoking later sends without one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(() -> ShadowToast.showedToast("接受成功"));
        // tv_return is still shown after accepting, which lets the test revoke from the same
        // screen.
        waitFor(() -> a.tv_return.isShown());
        BackendServer.Recorded sent = last(server, "/api/tickets/handling");
        assertEquals("接受", sent.params.get("action"));
        // The user task id sent comes from the detail's myUserTask.
        assertEquals("t21", sent.params.get("userTaskId"));

        tap(a.getWindow().getDecorView(), "撤销");
        waitFor(() -> ShadowToast.showedToast("撤销成功"));
        assertEquals("撤销", last(server, "/api/tickets/handling").params.get("action"));
    }

    @Test
    public void processingTicketIsHandledWithPhotos() throws Exception {
        // A processing ticket hides tv_ok and shows the ll_do bar, whose 操作 lists the three
        // actions in a sheet.
        server.answer("GET", "/api/tickets/21", detail("ticketStatus_processing", "\"处理\",\"转单\",\"协同\""));
        WorkRepairDescActivity a = pushed();
        assertEquals(View.GONE, a.tv_ok.getVisibility());
        assertEquals(View.VISIBLE, a.ll_do.getVisibility());
        tap(a.getWindow().getDecorView(), "操作");
        View sheet = sheet();
        String listed = text(sheet);
        assertTrue(listed, listed.contains("处理") && listed.contains("转单") && listed.contains("协同"));
        // 取消 closes the sheet without starting any screen.
        tap(sheet, "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(a.getWindow().getDecorView(), "操作");
        // Choosing 处理 from a fresh sheet starts the post screen; its intent is kept so the screen
        // can be reopened with another action.
        tap(sheet(), "处理");
        Intent next = shadowOf(a).getNextStartedActivity();
        WorkRepairPostActivity post = start(WorkRepairPostActivity.class, next);

        pickPhoto(post.findViewById(R.id.mgv_pic));
        // The photo counts only once its upload has returned an id.
        waitFor(() -> post.fileIds.size() == 1);
        ((EditText) post.findViewById(R.id.et_desc)).setText("tap replaced");
        tap(post.findViewById(R.id.tv_ok));
        waitFor(post::isFinishing);
        BackendServer.Recorded sent = last(server, "/api/tickets/handling");
        assertEquals("处理", sent.params.get("action"));
        assertEquals("tap replaced", sent.params.get("remark"));
        assertTrue(sent.body, sent.body.contains("\"fileIds\":[\"f1\"]"));

        // Reopening with action 协同 and tapping OK with no collaborator chosen ends in a toast
        // instead of a request.
        Activity again = start(WorkRepairPostActivity.class,
                new Intent(next).putExtra("action", "协同"));
        tap(again.findViewById(R.id.tv_ok));
        assertEquals("必须选择协同人员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferNeedsAPersonAndCollaborationSendsTheChosenUsers() {
        server.answer("GET", "/api/user/page", WorkListTest.page("{\"id\":5,\"name\":\"Wang\",\"phoneNum\":\"139\"}"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkRepairPostActivity.class)
                .putExtra("id", "21").putExtra("action", "转单").putExtra("taskId", "t21");
        WorkRepairPostActivity post = start(WorkRepairPostActivity.class, start);
        // A transfer with no person chosen is refused with a toast.
        tap(post.findViewById(R.id.tv_ok));
        assertEquals("必须选择转单人员", ShadowToast.getTextOfLatestToast());
        // 人员 is tapped before 转单人员 opens the user picker, and the transfer is later sent with
        // targetType USER.
        tap(post.getWindow().getDecorView(), "人员");
        tap(post.getWindow().getDecorView(), "转单人员");
        Intent pick = shadowOf(post).getNextStartedActivity();
        WorkSelectUserActivity users = start(WorkSelectUserActivity.class, pick);
        RecyclerView rows = users.findViewById(R.id.rv_list);
        waitFor(() -> rows.getChildCount() > 0 && text(rows).contains("Wang"));
        tap(rows, "Wang");
        tap(users.getWindow().getDecorView(), "确定");
        // The picker's result is handed back to the post screen by hand with request code 101,
        // after which tv_user shows the picked user's name.
        shadowOf(post).receiveResult(pick, 101, shadowOf(users).getResultIntent());
        assertEquals("Wang", post.tv_user.getText().toString());
        tap(post.findViewById(R.id.tv_ok));
        waitFor(post::isFinishing);
        BackendServer.Recorded sent = last(server, "/api/tickets/handling");
        assertEquals("转单", sent.params.get("action"));
        assertEquals("USER", sent.params.get("targetType"));
        // targetId is the picked user's id, 5, from the user page reply.
        assertEquals("5", sent.params.get("targetId"));

        WorkRepairPostActivity together = start(WorkRepairPostActivity.class,
                new Intent(start).putExtra("action", "协同"));
        tap(together.getWindow().getDecorView(), "协同人员");
        Intent many = shadowOf(together).getNextStartedActivity();
        // Collaborators come back as a Bundle under userMap holding a serializable list under
        // "list"; the one chosen user, id 8, is sent as addUserIds [8].
        UserChoose li = new UserChoose();
        li.setID(8);
        li.setName("Li");
        ArrayList<UserChoose> chosen = new ArrayList<>();
        chosen.add(li);
        Bundle b = new Bundle();
        b.putSerializable("list", chosen);
        shadowOf(together).receiveResult(many, 101, new Intent().putExtra("userMap", b));
        tap(together.findViewById(R.id.tv_ok));
        waitFor(together::isFinishing);
        assertTrue(last(server, "/api/tickets/handling").body.contains("\"addUserIds\":[8]"));
    }

    @Test
    public void startedTicketIsEvaluated() {
        server.answer("GET", "/api/tickets/simple/stat", ok("{\"receivingSize\":0,\"pendingSize\":0}"));
        server.answer("GET", "/api/tickets-started", WorkListTest.page(WorkListTest.TICKET));
        server.answer("POST", "/api/tickets/evaluating", ok("null"));
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_repair_management", "", "报修");
        WorkRepairActivity list = start(WorkRepairActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> text(list.findViewById(R.id.viewPager)).contains("评价"));
        // The second tab's tv_red stays hidden; the stat reply gives both sizes as zero.
        assertEquals(View.GONE, list.listView.get(1).findViewById(R.id.tv_red).getVisibility());
        tap(list.fragments.get(0).getView(), "评价");
        WorkAppraisalsActivity rate = start(WorkAppraisalsActivity.class,
                shadowOf(list).getNextStartedActivity());
        String shown = text(rate.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Leaking tap") && shown.contains("urgent"));
        // Four stars are sent as score 8, so the score sent is twice the star mark.
        rate.ratingBar.setStarMark(4);
        ((EditText) rate.findViewById(R.id.et_desc)).setText("quick");
        tap(rate.findViewById(R.id.tv_ok));
        waitFor(rate::isFinishing);
        BackendServer.Recorded sent = last(server, "/api/tickets/evaluating");
        assertEquals("评价", sent.params.get("action"));
        assertEquals("8", sent.params.get("score"));
        assertEquals("21", sent.params.get("ticketId"));
        assertEquals("quick", sent.params.get("remark"));
    }

    @Test
    public void photoWhoseUploadFailedCanBePickedAgain() throws Exception {
        // The first upload fails with code 400, and its msg, busy, is shown as a toast.
        server.answer("POST", "/api/upload", "{\"code\":400,\"msg\":\"busy\",\"data\":null}");
        WorkRepairPostActivity post = start(WorkRepairPostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkRepairPostActivity.class)
                        .putExtra("id", "21").putExtra("action", "处理").putExtra("taskId", "t21"));
        // The image and list are built here instead of through pickPhoto, so the same picked file
        // can be delivered again for the retry.
        GridView grid = post.findViewById(R.id.mgv_pic);
        File f = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        AlbumFile picked = new AlbumFile();
        picked.setPath(f.getPath());
        ArrayList<AlbumFile> list = new ArrayList<>();
        list.add(picked);
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_addPic));
        AlbumActivity.sResult.onAction(list);
        waitFor(() -> ShadowToast.showedToast("busy"));

        server.answer("POST", "/api/upload", ok("{\"id\":\"f1\",\"path\":\"p/f1.jpg\"}"));
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_addPic));
        AlbumActivity.sResult.onAction(list);
        // After the reply is changed to success, picking the same file again uploads it and
        // records one id.
        waitFor(() -> post.fileIds.size() == 1);
        tap(post.findViewById(R.id.tv_ok));
        waitFor(post::isFinishing);
        // fileIds holds only f1, so the failed attempt left no id behind.
        assertTrue(last(server, "/api/tickets/handling").body.contains("\"fileIds\":[\"f1\"]"));
    }
}
