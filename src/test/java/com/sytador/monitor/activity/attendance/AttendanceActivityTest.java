/*
 * Robolectric tests of the attendance screens run against a BackendServer that answers canned JSON
 * and records requests. setUp resets the server and answers the duty list and the leave-post type
 * list. open launches AttendanceActivity through JumpUtil and waits for its GetWorkDetail request.
 * Tests then read calendar cells by binding adapter rows directly, drive sign-in dialogs through
 * signIn, and build the leave-post list and apply screens from the intents each tap records.
 * Finally they check the params and bodies that reached the server.
 */
package com.sytador.monitor.activity.attendance;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.R;
import com.sytador.monitor.view.cdate.CalendarCommon;
import com.sytador.monitor.view.cdate.DateBeanAttendance;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import backend.BackendServer;

/** J32: the attendance calendar and day, signing in for a duty, applying for leave-post. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
        // The duty list (id 3) and the leave-post types (only 外出, id 4) serve every test. A test
        // may answer the duty list again to change what the next load returns.
        server.answer("GET", "/monitor/Departure/GetSignWorkList", "{\"success\":true,\"data\":[{\"Id\":3,\"Name\":\"早班值守\"}]}");
        server.answer("GET", "/monitor/Departure/GetList", "{\"success\":true,\"data\":[{\"Id\":4,\"Name\":\"外出\"}]}");
    }

    private AttendanceActivity open() {
        // Routes through the applet code as the app does. open returns only after the first
        // GetWorkDetail request has gone out, so callers can count later ones from there.
        JumpUtil.appletJump(app, "app_attendance_management", null, "考勤");
        Intent intent = shadowOf(app).getNextStartedActivity();
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("/GetWorkDetail")));
        return screen;
    }

    /** The day cell of this month as the calendar draws it: {mark text, mark colour}. */
    private static Object[] cell(AttendanceActivity screen, String day) {
        // The adapter holds several months, so the bean must match both the day and the current
        // yyyy-MM. The code binds a fresh view holder for that position instead of reading
        // on-screen children, so a cell that is not laid out is still found. A hidden mark reads
        // as an empty string.
        RecyclerView list = screen.calendarList.findViewById(R.id.recyclerView);
        CalendarCommon.CalendarAdapter adapter = (CalendarCommon.CalendarAdapter) list.getAdapter();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        for (int i = 0; i < adapter.data.size(); i++) {
            DateBeanAttendance bean = adapter.data.get(i);
            if (day.equals(bean.getDay()) && month.equals(bean.getMonthStr())) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                TextView mark = holder.itemView.findViewById(R.id.tv_check_in_check_out);
                return new Object[]{mark.getVisibility() == View.VISIBLE ? mark.getText().toString() : "", mark.getCurrentTextColor()};
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void calendarMarksDayDetailAndSignIn() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Three distinct days derived from today stay within 1 to 28, so each exists in every
        // month. On the 28th normal, late and free are 1, 2 and 3; on the 27th they are 28, 1 and
        // 2.
        int normal = today % 28 + 1, late = (today + 1) % 28 + 1, free = (today + 2) % 28 + 1;
        String month = new SimpleDateFormat("yyyy-MM-").format(new Date());
        // The schedule marks normal as regular and late as irregular. free is left out, so it gets
        // no mark.
        server.answer("GET", "/monitor/Employeesheet/GetUserSchedule", "{\"success\":true,\"data\":[{\"Date\":\"" + month
                + String.format("%02d", normal) + "T00:00:00\",\"IsNormal\":true},{\"Date\":\"" + month
                + String.format("%02d", late) + "T00:00:00\",\"IsNormal\":false}]}");
        // The day detail holds one shift with a clock-in and a missing clock-out, plus Sign true,
        // which must show rl_sigin.
        server.answer("GET", "/monitor/Employeesheet/GetWorkDetail", "{\"success\":true,\"data\":{\"Detail\":[{\"ScheduleName\":\"白班\","
                + "\"UpClock\":\"07:55\",\"UpType\":\"正常\",\"DownClock\":\"\",\"DownType\":\"缺卡\"}],\"DepartureSign\":[],"
                + "\"DepartureLogList\":[],\"Sign\":true}}");
        server.answer("GET", "/monitor/Departure/AddSign", "{\"success\":true}");
        AttendanceActivity screen = open();
        // The calendar mark and the detail list come from separate requests, so the test waits for
        // both.
        waitFor(() -> "班".equals(cell(screen, "" + normal)[0])
                && text(screen.getWindow().getDecorView()).contains("白班"));
        assertEquals(View.VISIBLE, screen.rl_sigin.getVisibility());
        // A regular day is drawn in #23C993 and an irregular one in #F53030. The free day's mark
        // is hidden, so its text reads empty.
        assertEquals(Color.parseColor("#23C993"), cell(screen, "" + normal)[1]);
        assertEquals(Color.parseColor("#F53030"), cell(screen, "" + late)[1]);
        assertEquals("", cell(screen, "" + free)[0]);
        String shown = text(screen.listView1);
        assertTrue(shown, shown.contains("白班") && shown.contains("07:55") && shown.contains("缺卡"));

        // after a sign-in the duties are loaded again, and the next sign-in offers the new ones
        server.answer("GET", "/monitor/Departure/GetSignWorkList", "{\"success\":true,\"data\":[{\"Id\":5,\"Name\":\"晚班值守\"}]}");
        // The first sign-in takes the duty from setUp. The reload after it returns the id 5 duty
        // answered above, so the second sign-in adds that duty.
        assertEquals("[早班值守]", signIn(screen));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[早班值守, 晚班值守]", signIn(screen));
        // reduce keeps the last AddSign request, which must carry id 5.
        assertEquals("5", server.requests().stream().filter(r -> r.path.endsWith("/AddSign")).reduce((a, b) -> b).get().params.get("id"));
    }

    /** Scrolled to a month and let go, the calendar asks for the marks of the month at its top. */
    @Test
    public void theMonthScrolledToIsAskedFor() throws Exception {
        AttendanceActivity screen = open();
        RecyclerView list = screen.calendarList.findViewById(R.id.recyclerView);
        CalendarCommon.CalendarAdapter adapter = (CalendarCommon.CalendarAdapter) list.getAdapter();
        int header = 0;
        while (!"2019-03".equals(adapter.data.get(header).getMonthStr())) header++;
        ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(header, 0);
        // The list is measured and laid out at 700 by 900, so the layout manager has real child
        // positions for the scrolled row to sit at the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 700, 900);
        // RecyclerView's private mScrollListeners field is read by reflection. Every listener is
        // told the scroll is idle (state 0), as when a fling ends. The screen must then ask
        // GetUserSchedule for that month.
        java.lang.reflect.Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        for (Object l : (java.util.List<?>) listeners.get(list)) ((RecyclerView.OnScrollListener) l).onScrollStateChanged(list, 0);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("/GetUserSchedule") && "2019-03".equals(r.params.get("date"))));
    }

    /** Signs in for the first duty offered; answers the names of all duties signed so far. */
    private String signIn(AttendanceActivity screen) {
        // The GetWorkDetail count is taken before tapping, so the wait can tell the reload after
        // this sign-in from earlier loads. Names are collected from every AddSign request so far,
        // in order, so a second call lists both duties.
        int details = (int) server.requests().stream().filter(r -> r.path.endsWith("/GetWorkDetail")).count();
        tap(screen.getWindow().getDecorView(), "签到");
        // Confirms the dialog with the first duty offered.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> server.requests().stream().filter(r -> r.path.endsWith("/GetWorkDetail")).count() > details
                && screen.rl_sigin.getVisibility() == View.VISIBLE);
        return server.requests().stream().filter(r -> r.path.endsWith("/AddSign")).map(r -> r.params.get("name"))
                .collect(java.util.stream.Collectors.toList()).toString();
    }

    @Test
    public void leavePostApplicationIsSent() {
        // The log list answers one 外出 entry for the list screen to show, and AddLog accepts the
        // application.
        server.answer("GET", "/monitor/Departure/GetLogList", "{\"success\":true,\"data\":[{\"CreaterName\":\"张三\",\"TypeName\":\"外出\","
                + "\"StartTime\":\"2024-05-01 08:00\",\"EndTime\":\"2024-05-01 09:00\",\"Remark\":\"取件\",\"Image\":\"\"}]}");
        server.answer("POST", "/monitor/Departure/AddLog", "{\"success\":true}");
        AttendanceActivity screen = open();
        tap(screen.getWindow().getDecorView(), "离岗记录");
        // Each tap only records a started intent, so the test builds the next screen from it.
        DepartureListActivity list = Robolectric.buildActivity(DepartureListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        waitFor(() -> text(list.xListView).contains("外出"));
        tap(list.getWindow().getDecorView(), "离岗申请");
        DepartureApplyActivity apply = Robolectric.buildActivity(DepartureApplyActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Waits until the type has loaded from GetList.
        waitFor(() -> "外出".contentEquals(apply.tv_type.getText()));
        ((EditText) apply.findViewById(R.id.et_desc)).setText("去仓库");
        // The log requests are counted before confirming, so the later wait can detect the reload.
        int logs = (int) server.requests().stream().filter(r -> r.path.endsWith("/GetLogList")).count();
        tap(apply.getWindow().getDecorView(), "确认");
        waitFor(apply::isFinishing);
        // AddLog carries a JSON body instead of query params. TypeId comes from the loaded type,
        // and StartTime must equal the time the screen shows.
        JSONObject sent = JSONObject.parseObject(server.requests().stream().filter(r -> r.path.endsWith("/AddLog")).findFirst().get().body);
        assertEquals("4", sent.getString("TypeId"));
        assertEquals("去仓库", sent.getString("Remark"));
        assertEquals(apply.tv_time1.getText().toString(), sent.getString("StartTime"));
        // After the apply screen finishes, the list asks for its logs again.
        waitFor(() -> server.requests().stream().filter(r -> r.path.endsWith("/GetLogList")).count() > logs);
    }

    @Test
    public void aRefusedSignInCanBeTriedAgain() {
        server.answer("GET", "/monitor/Employeesheet/GetWorkDetail", "{\"success\":true,\"data\":{\"Detail\":[],\"DepartureSign\":[],"
                + "\"DepartureLogList\":[],\"Sign\":true}}");
        // AddSign answers success false with an errmsg. The screen must toast that errmsg and keep
        // rl_sigin visible, so the sign-in can be tried again.
        server.answer("GET", "/monitor/Departure/AddSign", "{\"success\":false,\"errmsg\":\"不在签到时间\"}");
        AttendanceActivity screen = open();
        waitFor(() -> screen.rl_sigin.getVisibility() == View.VISIBLE);
        tap(screen.getWindow().getDecorView(), "签到");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "不在签到时间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.rl_sigin.getVisibility());
    }

    @Test
    public void aPhotoWhoseUploadFailedCanBeRemoved() throws Exception {
        // UploadImg answers HTTP 500, so the upload of every picked photo fails.
        server.answer("POST", "/monitor/Departure/UploadImg", 500, "{}");
        server.answer("POST", "/monitor/Departure/AddLog", "{\"success\":true}");
        AttendanceActivity screen = open();
        tap(screen.getWindow().getDecorView(), "离岗记录");
        DepartureListActivity list = Robolectric.buildActivity(DepartureListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        tap(list.getWindow().getDecorView(), "离岗申请");
        DepartureApplyActivity apply = Robolectric.buildActivity(DepartureApplyActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> "外出".contentEquals(apply.tv_type.getText()));
        GridView grid = apply.findViewById(R.id.mgv_pic);
        // Tapping the add cell opens the album. Its result callback is then invoked directly
        // through AlbumActivity.sResult with two empty temp .jpg files.
        tap(grid.getChildAt(0).findViewById(R.id.iv_addPic));
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            AlbumFile file = new AlbumFile();
            file.setPath(File.createTempFile("pic", ".jpg").getPath());
            picked.add(file);
        }
        // Toasts are counted first, so the wait below sees only the toasts raised by these
        // uploads.
        int toasts = ShadowToast.shownToastCount();
        AlbumActivity.sResult.onAction(picked);
        // Each failed upload raises a toast, so two picks mean at least two new toasts.
        waitFor(() -> ShadowToast.shownToastCount() >= toasts + 2);
        // Deleting the first photo must work even though its upload failed.
        tap(grid.getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals(2, grid.getAdapter().getCount()); // the other photo and the cell that adds one
        tap(apply.getWindow().getDecorView(), "确认");
        waitFor(apply::isFinishing);
        JSONObject sent = JSONObject.parseObject(server.requests().stream().filter(r -> r.path.endsWith("/AddLog")).findFirst().get().body);
        // With both uploads failed and one photo removed, the application is sent with an empty
        // Image.
        assertEquals("", sent.getString("Image"));
    }
}
