/*
 * Robolectric tests that open the work-order screen the way a to-do push does and drive it against
 * a BackendServer whose answers each test registers. openFromPush() registers the detail and
 * button answers, fires the push jump and waits for the buttons to arrive. The tests then tap
 * through the action sheet into the follow-up screens: the post screen with pictures and
 * signature, the countersign screen and its user picker, and an urge. Each test ends by reading
 * what was sent from the recorded requests.
 */
package com.sytador.monitor.activity.work;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import backend.BackendServer;

/** J31: a to-do push opens the work order (content, flow); the actions offered; approve, urge, countersign. */
@RunWith(RobolectricTestRunner.class)
public class WorkDescActivityTest {
    /**
     * Replaced in setUp() before every test, so answers and recorded requests never carry over
     * from one test to the next.
     */
    private BackendServer server;
    private Application app;

    /**
     * Detail envelope used by every test. FormValue is JSON inside a JSON string, hence the
     * doubled escapes: an input field (事由 = 出差) and an uploadImg field with two pictures. NodeList
     * has one finished node by 王五 with a nested comment list, and a second node that has only a
     * UserName. The text 待处理 occurs once, in CompleteType, so the String.replace() in the urge
     * test changes only the status.
     */
    static final String DETAIL = "{\"success\":true,\"data\":{\"Id\":\"88\",\"Number\":\"W088\",\"FormName\":\"请假单\","
            + "\"CreaterName\":\"张三\",\"CompleteType\":\"待处理\",\"State\":0,\"CreateTime\":\"2024-05-01 08:00\","
            + "\"FormValue\":\"{\\\"FormJson\\\":[{\\\"componentName\\\":\\\"input\\\",\\\"defaultLable\\\":\\\"事由\\\",\\\"defaultValue\\\":\\\"出差\\\"},{\\\"componentName\\\":\\\"uploadImg\\\",\\\"defaultLable\\\":\\\"现场照片\\\","
            + "\\\"defaultValue\\\":[{\\\"name\\\":\\\"a.jpg\\\",\\\"url\\\":\\\"up/a.jpg\\\"},{\\\"name\\\":\\\"b.jpg\\\",\\\"url\\\":\\\"up/b.jpg\\\"}]}]}\","
            + "\"NodeList\":[{\"UserName\":\"王五\",\"ActionName\":\"同意\",\"Comment\":\"可以\",\"CompleteTime\":\"2024-05-01 09:00\","
            + "\"Sign\":\"sign/w.png\",\"CommentList\":[{\"UserName\":\"赵六\",\"Comment\":\"已阅\"}]},{\"UserName\":\"李四\"}]}}";

    @Before
    public void setUp() {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
        // Stored before any activity is built, so every screen opened in the tests starts with
        // this token already saved.
        PrefsHelper.getInstance().saveToken("tok");
    }

    /**
     * Both answers are registered before the jump because setup() of the activity issues the
     * detail and button requests. buttons is a JSON array literal dropped in as the envelope's
     * data, e.g. ["同意","评论"].
     */
    private WorkDescActivity openFromPush(String buttons) {
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceDetailByBusinessId", DETAIL);
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceBtns", "{\"success\":true,\"data\":" + buttons + "}");
        JumpUtil.msgJump(app, "2", "7", "31", "1", 0, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The fourth jump argument "31" must arrive as the int extra bid; the detail request later
        // carries it as businessId.
        assertEquals(31, intent.getIntExtra("bid", 0));
        WorkDescActivity desc = Robolectric.buildActivity(WorkDescActivity.class, intent).setup().get();
        // Blocks until the button answer has filled strList; opening the sheet earlier would show
        // no actions.
        waitFor(() -> !desc.strList.isEmpty()); // the actions offered have arrived
        return desc;
    }

    /** Opens the action sheet through the word on ll_do. */
    private static View actions(WorkDescActivity desc) {
        // Taps the view whose text is 操作, then returns the content of the newest dialog, which is
        // the sheet that tap opened.
        tap(desc.getWindow().getDecorView(), "操作");
        return Screens.sheet(ShadowDialog.getLatestDialog());
    }

    private BackendServer.Recorded sent(String path) {
        // First recorded request whose path ends with the suffix; get() throws when there is none,
        // which fails the test.
        return server.requests().stream().filter(r -> r.path.endsWith(path)).findFirst().get();
    }

    @Test
    public void approvalIsSentWithCommentPicturesAndNextApprover() throws Exception {
        WorkDescActivity desc = openFromPush("[\"同意\",\"评论\"]");
        String shown = text(desc.getWindow().getDecorView());
        // text() puts a field's label and value on consecutive lines, so "事由\n出差" proves the input
        // component was laid out with its value.
        assertTrue(shown, shown.contains("W088") && shown.contains("事由\n出差"));
        // The detail is fetched by the pushed business id 31, not by the instance Id 88 found
        // inside the answer.
        assertEquals("31", sent("/GetInstanceDetailByBusinessId").params.get("businessId"));
        desc.tabLayout.getTabAt(1).select();
        // Tab 1 holds the flow fragment; idle() lets it lay out before its text is read.
        Screens.idle();
        shown = text(desc.flowFragment.getView());
        assertTrue(shown, shown.contains("王五") && shown.contains("同意") && shown.contains("可以") && shown.contains("李四\n待处理"));
        desc.tabLayout.getTabAt(0).select();
        Screens.idle();
        // the second photo of the form opens the preview on that photo
        ListView content = desc.fragment.getView().findViewById(R.id.listView);
        ListView photos = content.getChildAt(1).findViewById(R.id.mgv_pic);
        // Taps the second photo of the uploadImg field; the preview that opens is expected to
        // title itself 1/1.
        tap(content, "图片2");
        PicPreviewActivity preview = Robolectric.buildActivity(PicPreviewActivity.class, shadowOf(desc).getNextStartedActivity()).setup().get();
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tvTopTitle)).getText().toString());

        View sheet = actions(desc);
        // The sheet lists exactly the offered buttons in answer order, followed by 取消.
        assertEquals("同意\n评论\n取消", text(sheet));
        tap(sheet, "同意");
        Intent next = shadowOf(desc).getNextStartedActivity();
        // Choosing 同意 starts the post screen with the chosen action as a string extra.
        assertEquals("同意", next.getStringExtra("action"));

        // Registered before WorkPostActivity is built, because it requests the next approver while
        // starting; the waitFor below relies on 王五 from this answer.
        server.answer("GET", "/monitor/WF_WorkFlow/GetNextUser", "{\"success\":true,\"data\":[{\"ID\":7,\"Name\":\"王五\",\"Phone\":\"1\"}]}");
        server.answer("POST", "/monitor/WF_WorkFlow/UploadFile", "{\"success\":true,\"data\":\"upload/a.jpg\"}");
        server.answer("POST", "/monitor/WF_WorkFlow/Submit", "{\"success\":true}");
        WorkPostActivity post = Robolectric.buildActivity(WorkPostActivity.class, next).setup().get();
        waitFor(() -> text(post.listView).contains("王五"));
        ((EditText) post.findViewById(R.id.et_desc)).setText("请尽快办理");
        GridView grid = post.findViewById(R.id.mgv_pic);
        tap(grid.getChildAt(0).findViewById(R.id.iv_addPic));
        ArrayList<AlbumFile> picked = new ArrayList<>();
        // Four real temp files, since each picked picture has a path that must exist on disk.
        for (int i = 0; i < 4; i++) {
            AlbumFile file = new AlbumFile();
            file.setPath(File.createTempFile("pic", ".jpg").getPath());
            picked.add(file);
        }
        // Delivers the picks through the album screen's static result callback, as if the user had
        // chosen them there.
        AlbumActivity.sResult.onAction(picked);
        waitFor(() -> post.listPics.size() == 4);
        // four pictures are shown, and a fifth cell still offers to add one
        ImageView add = grid.getAdapter().getView(4, null, grid).findViewById(R.id.iv_addPic);
        assertEquals(R.drawable.img_file, shadowOf(add.getDrawable()).getCreatedFromResId());
        tap(post.getWindow().getDecorView(), "签名");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        // A down at (10,10) followed by a move to (60,40) draws one stroke on the signature view
        // before it is confirmed.
        sign.signView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sign.signView.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 40, 0));
        tap(sign.getWindow().getDecorView(), "确定");
        // Waits for both effects: the signature shown on the post screen and the sign screen
        // closing.
        waitFor(() -> post.iv_sign.getVisibility() == View.VISIBLE && sign.isFinishing());
        tap(post.getWindow().getDecorView(), "确定");
        waitFor(post::isFinishing);
        JSONObject sent = JSONObject.parseObject(sent("/Submit").body);
        // InstanceId is the detail's Id 88, not the business id 31 the screen was opened with.
        assertEquals("88", sent.getString("InstanceId"));
        assertEquals("同意", sent.getString("Action"));
        assertEquals("请尽快办理", sent.getString("Comment"));
        // The next approver's ID 7 from the GetNextUser answer.
        assertEquals("[7]", sent.getJSONArray("UserIds").toJSONString());
        assertEquals(4, sent.getJSONArray("AttachmentList").size());
        // The signature is uploaded through the same UploadFile answer as the pictures, so it also
        // carries upload/a.jpg.
        assertEquals("upload/a.jpg", sent.getString("sign"));
    }

    @Test
    public void offeredActionsOnlyAndAnUrgeKeepsTheDetailTitle() {
        WorkDescActivity desc = openFromPush("[\"催办\",\"撤回\"]");
        View sheet = actions(desc);
        assertEquals("催办\n撤回\n取消", text(sheet));

        server.answer("POST", "/monitor/WF_WorkFlow/Submit", "{\"success\":true}");
        // The detail answer is replaced before the tap, so the reload after a successful urge
        // shows 已通过 instead of 待处理.
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceDetailByBusinessId", DETAIL.replace("待处理", "已通过"));
        tap(sheet, "催办");
        waitFor(() -> "已通过".contentEquals(desc.tv_work_status.getText()));
        assertEquals("催办成功", ShadowToast.getTextOfLatestToast());
        assertEquals("催办", JSONObject.parseObject(sent("/Submit").body).getString("Action"));
        // The toolbar title, built from CreaterName and FormName, stays the same after the reload.
        assertEquals("张三提交的请假单", ((TextView) desc.view_toolbar.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void countersignWithUsersPickedFromTheTabs() {
        WorkDescActivity desc = openFromPush("[\"会签\"]");
        tap(actions(desc), "会签");
        WorkPostHQActivity hq = Robolectric.buildActivity(WorkPostHQActivity.class, shadowOf(desc).getNextStartedActivity()).setup().get();
        GridView users = hq.findViewById(R.id.myGridView);
        // 添加 starts the user picker for a result; its intent is kept so the result can be handed
        // back at the end.
        tap(hq.getWindow().getDecorView(), "添加");
        Intent pick = shadowOf(hq).getNextStartedActivityForResult().intent;
        WorkSelectUsersActivity picker = Robolectric.buildActivity(WorkSelectUsersActivity.class, pick).setup().get();
        View byDept = picker.fragments.get(1).getView();
        // The first department list comes from the backend's data folder, as this test sets no
        // UserList answer before this point.
        waitFor(() -> text(byDept).contains("市场管理部"));
        // choosing a tab loads every tab again; the department tab shows the new groups
        server.answer("GET", "/monitor/AllList/UserList", "{\"success\":true,\"data\":[{\"ID\":2,\"Name\":\"李四\",\"Phone\":\"1\","
                + "\"DeptName\":\"工程部\",\"PostName\":\"电工\"}]}");
        // The new UserList answer is registered before the tab is chosen, because selecting a tab
        // reloads every tab.
        picker.tabLayout.getTabAt(1).select();
        waitFor(() -> text(byDept).contains("工程部"));
        // Tapping the group 工程部 opens it and shows its member 李四.
        tap(byDept, "工程部");
        assertTrue(text(byDept).contains("李四"));

        View all = picker.fragments.get(0).getView();
        android.widget.ListView list = all.findViewById(R.id.listView);
        waitFor(() -> text(list).contains("李四"));
        tap(list, "李四");
        tap(all, "确定");
        // Robolectric does not pass the picker's result back by itself, so it is delivered here
        // under request code 101.
        shadowOf(hq).receiveResult(pick, 101, shadowOf(picker).getResultIntent());
        waitFor(() -> text(users).contains("李四"));
        server.answer("POST", "/monitor/WF_WorkFlow/Submit", "{\"success\":true}");
        tap(hq.getWindow().getDecorView(), "确定");
        waitFor(hq::isFinishing);
        JSONObject sent = JSONObject.parseObject(sent("/Submit").body);
        assertEquals("会签", sent.getString("Action"));
        // The user ID 2 of 李四 from the UserList answer.
        assertEquals("[2]", sent.getJSONArray("UserIds").toJSONString());
    }

    @Test
    public void aRefusedPictureIsToldAndCanBeTakenOffTheComment() throws Exception {
        WorkDescActivity desc = openFromPush("[\"评论\"]");
        tap(actions(desc), "评论");
        // The upload is refused with errmsg 文件过大, which the post screen is expected to show as a
        // toast.
        server.answer("POST", "/monitor/WF_WorkFlow/UploadFile", "{\"success\":false,\"errmsg\":\"文件过大\"}");
        server.answer("POST", "/monitor/WF_WorkFlow/Submit", "{\"success\":true}");
        WorkPostActivity post = Robolectric.buildActivity(WorkPostActivity.class, shadowOf(desc).getNextStartedActivity()).setup().get();
        GridView grid = post.findViewById(R.id.mgv_pic);
        tap(grid.getChildAt(0).findViewById(R.id.iv_addPic));
        AlbumFile file = new AlbumFile();
        file.setPath(File.createTempFile("pic", ".jpg").getPath());
        AlbumActivity.sResult.onAction(new ArrayList<>(java.util.Collections.singletonList(file)));
        waitFor(() -> "文件过大".equals(ShadowToast.getTextOfLatestToast()));
        // Two cells means the refused picture plus the add cell; the width check waits until the
        // delete icon is laid out, so the tap lands on it.
        waitFor(() -> grid.getChildCount() == 2 && grid.getChildAt(0).findViewById(R.id.iv_delete).getWidth() > 0);
        tap(grid.getChildAt(0).findViewById(R.id.iv_delete));
        // Only the add cell is left.
        waitFor(() -> grid.getChildCount() == 1);
        tap(post.getWindow().getDecorView(), "确定");
        waitFor(post::isFinishing);
        // Removing the refused picture sends no RemoveFile request.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/RemoveFile")));
        // With no picture left, the submitted body has no AttachmentList key at all, not an empty
        // list.
        assertEquals(null, JSONObject.parseObject(sent("/Submit").body).get("AttachmentList"));
    }
}
