package com.sytador.monitor.activity.work;

import static com.dratelix.rudez.npmarket.Screens.click;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import backend.BackendServer;

/** J31: a to-do push opens the work order; its actions are offered; an approval is sent. */
@RunWith(RobolectricTestRunner.class)
public class WorkDescActivityTest {
    private BackendServer server;
    private Application app;

    static final String DETAIL = "{\"success\":true,\"data\":{\"Id\":\"88\",\"Number\":\"W088\",\"FormName\":\"请假单\","
            + "\"CreaterName\":\"张三\",\"CompleteType\":\"待处理\",\"State\":0,\"CreateTime\":\"2024-05-01 08:00\","
            + "\"FormValue\":\"{\\\"FormJson\\\":[{\\\"componentName\\\":\\\"input\\\",\\\"defaultLable\\\":\\\"事由\\\",\\\"defaultValue\\\":\\\"出差\\\"}]}\","
            + "\"NodeList\":[]}}";

    @Before
    public void setUp() {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.getInstance().saveToken("tok");
    }

    private WorkDescActivity openFromPush(String buttons) {
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceDetailByBusinessId", DETAIL);
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceBtns", "{\"success\":true,\"data\":" + buttons + "}");
        JumpUtil.msgJump(app, "2", "7", "31", "1", 0, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(31, intent.getIntExtra("bid", 0));
        WorkDescActivity desc = Robolectric.buildActivity(WorkDescActivity.class, intent).setup().get();
        waitFor(() -> desc.ll_do.getVisibility() == View.VISIBLE);
        return desc;
    }

    private BackendServer.Recorded sent(String path) {
        return server.requests().stream().filter(r -> r.path.endsWith(path)).findFirst().get();
    }

    @Test
    public void approvalIsSentWithCommentPicturesAndNextApprover() throws Exception {
        WorkDescActivity desc = openFromPush("[\"同意\",\"评论\"]");
        String shown = text(desc.getWindow().getDecorView());
        assertTrue(shown, shown.contains("W088") && shown.contains("事由\n出差"));
        assertEquals("31", sent("/GetInstanceDetailByBusinessId").params.get("businessId"));

        click(desc.ll_do);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_huiqian).getVisibility());
        click(sheet.findViewById(R.id.ll_tongyi));
        Intent next = shadowOf(desc).getNextStartedActivity();
        assertEquals("同意", next.getStringExtra("action"));

        server.answer("GET", "/monitor/WF_WorkFlow/GetNextUser", "{\"success\":true,\"data\":[{\"ID\":7,\"Name\":\"王五\",\"Phone\":\"1\"}]}");
        server.answer("POST", "/monitor/WF_WorkFlow/UploadFile", "{\"success\":true,\"data\":\"upload/a.jpg\"}");
        server.answer("POST", "/monitor/WF_WorkFlow/Submit", "{\"success\":true}");
        WorkPostActivity post = Robolectric.buildActivity(WorkPostActivity.class, next).setup().get();
        waitFor(() -> text(post.ll_user).contains("王五"));
        ((EditText) post.findViewById(R.id.et_desc)).setText("请尽快办理");
        GridView grid = post.findViewById(R.id.mgv_pic);
        grid.performItemClick(null, 0, 0);
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_addPic));
        File pic = File.createTempFile("pic", ".jpg");
        AlbumFile file = new AlbumFile();
        file.setPath(pic.getPath());
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        AlbumActivity.sResult.onAction(picked);
        waitFor(() -> post.listPics.size() == 1);
        click(post.findViewById(R.id.tvRightText));
        waitFor(post::isFinishing);
        JSONObject sent = JSONObject.parseObject(sent("/Submit").body);
        assertEquals("88", sent.getString("InstanceId"));
        assertEquals("同意", sent.getString("Action"));
        assertEquals("请尽快办理", sent.getString("Comment"));
        assertEquals("[7]", sent.getJSONArray("UserIds").toJSONString());
        assertEquals("[\"upload/a.jpg\"]", sent.getJSONArray("AttachmentList").toJSONString());
    }
}
