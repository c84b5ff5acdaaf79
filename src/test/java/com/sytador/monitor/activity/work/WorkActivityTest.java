package com.sytador.monitor.activity.work;

import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.util.JumpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** J31: work orders from the applet and from a to-do push. */
@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    static String rows(String creater, String form, String state) {
        return "{\"success\":true,\"count\":1,\"data\":[{\"Id\":\"11\",\"FormName\":\"" + form + "\",\"CreaterName\":\""
                + creater + "\",\"CompleteType\":\"" + state + "\",\"CreateTime\":\"2024-05-01 08:00\",\"Number\":\"W001\"}]}";
    }

    @Test
    public void listsFillPerTab() {
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList@type=1", rows("张三", "请假单", "待处理"));
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList@type=4", rows("李四", "报销单", "已完成"));
        JumpUtil.appletJump(app, "app_work_management", null, "工作管理");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class, intent).setup().get();
        waitFor(() -> text(work.fragments.get(0).getView()).contains("张三提交的请假单\n待处理"));
        work.tabLayout.getTabAt(3).select();
        waitFor(() -> text(work.fragments.get(3).getView()).contains("李四提交的报销单\n已完成"));
        assertTrue(server.requests().stream().anyMatch(r -> "5".equals(r.params.get("type"))));
    }
}
