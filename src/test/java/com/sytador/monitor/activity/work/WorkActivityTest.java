/*
 * Robolectric tests for the work-order screens, run against canned backend answers. They cover the
 * tabbed lists and their paging, the search criteria screen, batch approval in WorkCheckActivity,
 * and creating an order in WorkAddActivity from a form template. rows builds list answers,
 * loadMore and tapMore scroll to a list's load-more footer and tap it, and listRequests and
 * pickerPages read back what the screens sent. Most checks look at the recorded requests, their
 * parameters and bodies. Answers are registered before the screen that asks for them is built;
 * where a test registers an answer again, the following request is expected to get the later one.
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
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.home.SignedIn;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.R;
import com.sytador.monitor.model.UserChoose;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import static org.junit.Assert.assertNull;

/** J31: the five work lists from the applet, search, batch approval, a new order from a form template. */
@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {
    /**
     * Set anew in setUp for each test; answers registered on it serve the screens the test opens.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    /** A page of n work orders ("Id" 1..n) out of count. */
    static String rows(int n, int count, String creater, String form, String state) {
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            data.append(i > 1 ? "," : "").append("{\"Id\":\"").append(i).append("\",\"FormName\":\"").append(form)
                    .append("\",\"CreaterName\":\"").append(creater).append("\",\"CompleteType\":\"").append(state)
                    .append("\",\"CreateTime\":\"2024-05-01 08:00\",\"Number\":\"W00").append(i).append("\"}");
        }
        return "{\"success\":true,\"count\":" + count + ",\"data\":[" + data + "]}";
    }

    /**
     * Counts list requests whose given parameter equals value; a request without that parameter is
     * never counted, since value.equals(null) is false.
     */
    private long listRequests(String key, String value) {
        return server.requests().stream().filter(r -> r.path.endsWith("/GetInstanceList") && value.equals(r.params.get(key))).count();
    }

    @Test
    public void listsFillPerTabAndAnEmptyNextPageAddsNothing() {
        // Every list request gets the ten-row default answer unless a more specific one is keyed,
        // such as type=4 for the tab at index 3 and page=2 for the next page.
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList", rows(10, 11, "张三", "请假单", "待处理"));
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList@type=4", rows(1, 1, "李四", "报销单", "已完成"));
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList@page=2", rows(0, 11, "", "", ""));
        JumpUtil.appletJump(app, "app_work_management", null, "工作管理");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class, intent).setup().get();
        // A row shows the creator name joined to the form name, with the state on the next line.
        waitFor(() -> text(work.fragments.get(0).getView()).contains("张三提交的请假单\n待处理"));
        work.tabLayout.getTabAt(3).select();
        waitFor(() -> text(work.fragments.get(3).getView()).contains("李四提交的报销单\n已完成"));
        // A type=5 request was made as well, even though no answer is keyed on it.
        assertTrue(listRequests("type", "5") > 0);

        ListView todo = work.fragments.get(0).getView().findViewById(R.id.listView);
        loadMore(todo);
        // Adapter count minus headers and footers is the number of data rows; the empty second
        // page leaves it at ten.
        assertEquals(10, todo.getAdapter().getCount() - todo.getHeaderViewsCount() - todo.getFooterViewsCount());
    }

    /** Taps the list's "查看更多" footer and waits until the answer took it away (no more pages). */
    static void loadMore(ListView list) {
        // The last adapter position is the footer while one is added, and it must read "查看更多"
        // before it is tapped.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("查看更多", ((android.widget.TextView) footer).getText().toString());
        // A footer with no height has not been laid out yet, so the list is scrolled down and the
        // main looper idled, up to twenty times.
        for (int i = 0; i < 20 && footer.getHeight() == 0; i++) { // scrolled down to it, a screen at a time
            list.scrollListBy(list.getHeight());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        tap(footer);
        waitFor(() -> list.getFooterViewsCount() == 0);
    }

    @Test
    public void searchCriteriaReachTheList() {
        // Built without an intent; the list answers are whatever the server gives by default.
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
        tap(work.btnTopRightImage);
        Intent search = shadowOf(work).getNextStartedActivityForResult().intent;
        SearchWorkActivity criteria = Robolectric.buildActivity(SearchWorkActivity.class, search).setup().get();
        // The department picker is opened only once the department list has more than one entry.
        waitFor(() -> criteria.deptList.size() > 1);
        criteria.et_search_name.setText("请假");
        criteria.et_search_person.setText("李四");
        tap(criteria.tv_search_dept);
        // Confirming the sheet without choosing leaves "全部" in the field, and the request later
        // carries an empty departmentId.
        tap(Screens.sheet(ShadowDialog.getLatestDialog()), "确定");
        assertEquals("全部", criteria.tv_search_dept.getText().toString());
        tap(criteria.getWindow().getDecorView(), "搜索");
        shadowOf(work).receiveResult(search, android.app.Activity.RESULT_OK, shadowOf(criteria).getResultIntent());
        waitFor(() -> listRequests("keyWord", "请假") > 0);
        // The first request with this keyword also carries the person name and the department.
        BackendServer.Recorded sent = server.requests().stream().filter(r -> "请假".equals(r.params.get("keyWord"))).findFirst().get();
        assertEquals("李四", sent.params.get("name"));
        assertEquals("", sent.params.get("departmentId"));
    }

    @Test
    public void batchApprovalSendsEachOrderOnce() {
        SignedIn.home(); // the home page loads the user's info, which marks the example user for batch approval
        // The test waits for the batch-approval flag before building the work screen, whose "流程审核"
        // entry it taps next.
        waitFor(() -> PrefsHelper.getInstance().getIsWorkFlowAllAudit());
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList", rows(10, 11, "张三", "请假单", "待处理"));
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList@page=2", rows(0, 11, "", "", ""));
        server.answer("POST", "/monitor/WF_WorkFlow/AllAudit", "{\"success\":true,\"data\":{\"ok\":\"已处理:10/10\"}}");
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
        tap(work.getWindow().getDecorView(), "流程审核");
        WorkCheckActivity check = Robolectric.buildActivity(WorkCheckActivity.class, shadowOf(work).getNextStartedActivity()).setup().get();
        // The adapter's chosen list holds all ten first-page orders.
        waitFor(() -> check.adapter.getChooseData().size() == 10);
        // Page 2 is answered empty, so the count stays at 共计10/10条 and no order is added twice.
        loadMore(check.xListView);
        assertEquals("共计10/10条", check.tv_count.getText().toString());
        tap(check.getWindow().getDecorView(), "确定");
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("/AllAudit")));
        String ids = server.requests().stream().filter(r -> r.path.endsWith("/AllAudit")).findFirst().get().body;
        // The AllAudit body is a JSON array of the ten Ids in list order, each exactly once.
        assertEquals(com.alibaba.fastjson.JSON.toJSONString(java.util.Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")), ids);
    }

    @Test
    public void newOrderFromTemplateChecksRequiredFieldsAndSendsValues() {
        // Category "1" has one child "2"; only that child has a forms answer keyed on it.
        server.answer("GET", "/monitor/User/AllCateTree@key=formcate",
                "{\"success\":true,\"data\":[{\"Id\":\"1\",\"Name\":\"人事\",\"children\":[{\"Id\":\"2\",\"Name\":\"假勤\"}]}]}");
        server.answer("GET", "/monitor/WF_FormCategory/GetFormsByCateId@cateId=2", "{\"success\":true,\"data\":[{\"Id\":\"5\",\"Name\":\"请假单\"}]}");
        // FormJson is a JSON array inside a JSON string, hence the doubled escapes. The first
        // field is required, the second is not.
        server.answer("GET", "/monitor/WF_Form/GetFormDetail@formId=5", "{\"success\":true,\"data\":{\"Id\":5,\"FormJson\":\"["
                + "{\\\"componentName\\\":\\\"input\\\",\\\"defaultLable\\\":\\\"事由\\\",\\\"defaultValue\\\":\\\"\\\",\\\"defaultProps\\\":\\\"\\\",\\\"options\\\":{\\\"required\\\":\\\"true\\\"}},"
                + "{\\\"componentName\\\":\\\"input\\\",\\\"defaultLable\\\":\\\"备注\\\",\\\"defaultValue\\\":\\\"\\\",\\\"defaultProps\\\":\\\"\\\",\\\"options\\\":{\\\"required\\\":\\\"false\\\"}}]\"}}");
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
        tap(work.getWindow().getDecorView(), "新建");
        // The wait needs both the template dialog and the form name in it, so a first forms
        // request has already been answered.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.sytador.monitor.dialog.WorkTemplateDialog
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请假单"));
        View template = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(template, "人事");
        tap(template, "假勤");
        // Three forms requests by now: the one that filled the dialog and one for each tapped
        // category.
        waitFor(() -> server.requests().stream().filter(r -> r.path.endsWith("/GetFormsByCateId")).count() == 3);
        tap(template, "请假单");
        tap(template, "确定");
        Intent intent = shadowOf(work).getNextStartedActivity();
        // The chosen form's name travels as the "typeName" extra.
        assertEquals("请假单", intent.getStringExtra("typeName"));

        WorkAddActivity add = Robolectric.buildActivity(WorkAddActivity.class, intent).setup().get();
        // The adapter is set only once the form detail has been handled; idle then lets the rows
        // be laid out before they are read.
        waitFor(() -> add.adapter != null);
        Screens.idle();
        View addScreen = add.getWindow().getDecorView();
        tap(addScreen, "提交");
        // With the required field empty, submitting shows the field's label followed by "是必须的" and
        // sends nothing.
        assertEquals("事由是必须的", ShadowToast.getTextOfLatestToast());
        ListView list = add.xListView;
        // The first row after the headers belongs to the first field in FormJson, the required
        // one.
        EditText reason = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.et_line);
        reason.requestFocus();
        reason.setText("出差");
        // a supervisor from the user picker; a submit the server refuses, then one it takes
        tap(addScreen, "添加");
        // The supervisor picker is started for a result, and the chosen user is delivered with
        // result code 101 as a Bundle under "userMap", holding the list under "list".
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        UserChoose user = new UserChoose();
        user.setID(7);
        user.setName("王五");
        Bundle chosen = new Bundle();
        chosen.putSerializable("list", new java.util.ArrayList<>(java.util.Collections.singletonList(user)));
        shadowOf(add).receiveResult(pick, 101, new Intent().putExtra("userMap", chosen));
        // The first submission is refused, and its errmsg is expected as a toast. Each submit
        // needs the confirm dialog's "确定" first.
        server.answer("POST", "/monitor/WF_WorkFlow/CreateInstance", "{\"success\":false,\"errmsg\":\"流程未配置\"}");
        tap(addScreen, "提交");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "流程未配置".equals(ShadowToast.getTextOfLatestToast()));
        server.answer("POST", "/monitor/WF_WorkFlow/CreateInstance", "{\"success\":true}");
        tap(addScreen, "提交");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // An accepted submission finishes the screen.
        waitFor(add::isFinishing);
        // reduce keeps the last CreateInstance request, the accepted one.
        BackendServer.Recorded sent = server.requests().stream().filter(r -> r.path.endsWith("/CreateInstance")).reduce((a, b) -> b).get();
        // The body's Supervises holds the chosen user's ID, while FormId and FormValue travel as
        // parameters.
        assertEquals("[7]", JSONObject.parseObject(sent.body).getJSONArray("Supervises").toJSONString());
        assertEquals("5", sent.params.get("FormId"));
        JSONObject form = JSONObject.parseObject(sent.params.get("FormValue"));
        // The typed text is written back into the first FormJson entry's defaultValue.
        assertEquals("出差", form.getJSONArray("FormJson").getJSONObject(0).getString("defaultValue"));
    }

    @Test
    public void aFailedNextPageAddsNoRowsOnAnyList() {
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList", rows(10, 11, "张三", "请假单", "待处理"));
        // Every page-2 request fails with status 500, on every tab.
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList@page=2", 500, "{}");
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
        // Each tab's footer must be present before any tab is switched to.
        for (android.support.v4.app.Fragment tab : work.fragments) {
            waitFor(() -> ((ListView) tab.getView().findViewById(R.id.listView)).getFooterViewsCount() == 1);
        }
        for (int i = 0; i < work.fragments.size(); i++) {
            work.tabLayout.getTabAt(i).select();
            // The test waits for the loading dialog to be gone before reading the tab's list, so
            // the footer is not tapped mid-load.
            waitFor(() -> com.sytador.monitor.utils.LoadingUtil.loadingDialog == null);
            ListView list = work.fragments.get(i).getView().findViewById(R.id.listView);
            android.widget.TextView footer = (android.widget.TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            for (int j = 0; j < 20 && footer.getHeight() == 0; j++) {
                list.scrollListBy(list.getHeight());
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            tap(footer);
            // After the failure the footer reads "查看更多" again and the list still has ten data
            // rows.
            waitFor(() -> "查看更多".contentEquals(footer.getText()));
            assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        }
    }

    @Test
    public void listsLoadAgainWhenTheScreenIsRecreated() {
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList", rows(10, 11, "张三", "请假单", "待处理"));
        // The controller is kept so the activity can be recreated from it.
        org.robolectric.android.controller.ActivityController<WorkActivity> screen = Robolectric.buildActivity(WorkActivity.class).setup();
        waitFor(() -> text(screen.get().fragments.get(0).getView()).contains("张三提交的请假单\n待处理"));
        screen.recreate(); // as when the device is turned
        // After recreate, the list fragment is found by class in the new activity's fragment
        // manager.
        View todo = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.sytador.monitor.Fragment.WorkWaitFragment).findFirst().get().getView();
        waitFor(() -> text(todo).contains("张三提交的请假单\n待处理"));
    }

    @Test
    public void departmentPickerWithoutDepartmentsLeavesTheSearchUsable() {
        // The department tree fails with status 500, and a toast is expected.
        server.answer("GET", "/monitor/User/AllCateTree@key=department", 500, "{}");
        SearchWorkActivity criteria = Robolectric.buildActivity(SearchWorkActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        tap(criteria.tv_search_dept);
        // With no departments loaded, confirming leaves the field empty rather than "全部".
        tap(Screens.sheet(ShadowDialog.getLatestDialog()), "确定");
        assertEquals("", criteria.tv_search_dept.getText().toString());
        criteria.et_search_name.setText("请假");
        tap(criteria.getWindow().getDecorView(), "搜索");
        // The result's "keyWord" extra is a JSON object holding only the keyword; the empty person
        // and department are left out.
        assertEquals("{\"keyWord\":\"请假\"}", shadowOf(criteria).getResultIntent().getStringExtra("keyWord"));
    }

    @Test
    public void batchApprovalSearchAfterTheNextPageKeepsOnlyTheFoundOrders() {
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList", rows(10, 11, "张三", "请假单", "待处理"));
        // The second page adds one order, making the eleven the first answer reported.
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList@page=2", rows(1, 11, "张三", "请假单", "待处理"));
        server.answer("POST", "/monitor/WF_WorkFlow/AllAudit", "{\"success\":true,\"data\":{\"ok\":\"已处理:1/1\"}}");
        WorkCheckActivity check = Robolectric.buildActivity(WorkCheckActivity.class).setup().get();
        waitFor(() -> check.adapter.getChooseData().size() == 10);
        loadMore(check.xListView);
        assertEquals("共计11/11条", check.tv_count.getText().toString());
        // The search answer's one row gets Id "21" by replacing the Id "1" that rows(1, …) writes.
        server.answer("GET", "/monitor/WF_WorkFlow/GetInstanceList@keyWord=报销", rows(1, 1, "李四", "报销单", "待处理").replace("\"Id\":\"1\"", "\"Id\":\"21\""));
        check.etSearch.setText("报销");
        // The send action on the search field starts the search.
        check.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        // The test waits for the count to change, then checks that only the one found order is
        // left.
        waitFor(() -> !"共计11/11条".equals(check.tv_count.getText().toString()));
        assertEquals("共计1/1条", check.tv_count.getText().toString());
        tap(check.getWindow().getDecorView(), "确定");
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("/AllAudit")));
        // Only the found order's Id is sent; the eleven loaded before the search are gone from the
        // choice.
        assertEquals("[\"21\"]", server.requests().stream().filter(r -> r.path.endsWith("/AllAudit")).findFirst().get().body);
    }

    @Test
    public void newOrderNumberStepsFromAClearedField() {
        // A single required number-step field with an empty default value.
        server.answer("GET", "/monitor/WF_Form/GetFormDetail@formId=6", "{\"success\":true,\"data\":{\"Id\":6,\"FormJson\":\"["
                + "{\\\"componentName\\\":\\\"stepNumber\\\",\\\"defaultLable\\\":\\\"天数\\\",\\\"defaultValue\\\":\\\"\\\",\\\"defaultProps\\\":\\\"\\\",\\\"options\\\":{\\\"required\\\":\\\"true\\\"}}]\"}}");
        WorkAddActivity add = Robolectric.buildActivity(WorkAddActivity.class,
                new Intent(app, WorkAddActivity.class).putExtra("typeId", "6").putExtra("typeName", "加班单")).setup().get();
        waitFor(() -> add.adapter != null);
        Screens.idle();
        ListView list = add.xListView;
        View days = list.getChildAt(list.getHeaderViewsCount());
        EditText count = days.findViewById(R.id.et_line_num);
        // From a cleared field the plus step counts up from zero, giving "0.5".
        count.setText("");
        tap(days.findViewById(R.id.tv_jia));
        assertEquals("0.5", count.getText().toString());
        count.setText("1.2");
        tap(days.findViewById(R.id.tv_jia));
        // From "1.2" the same step gives 1.2 + 0.5 = "1.7".
        assertEquals("1.7", count.getText().toString());
    }

    @Test
    public void aFormThatFailsToLoadIsToldAndSubmitsNothing() {
        server.answer("GET", "/monitor/WF_Form/GetFormDetail@formId=8", "{\"success\":false,\"errmsg\":\"表单已停用\"}");
        WorkAddActivity add = Robolectric.buildActivity(WorkAddActivity.class,
                new Intent(app, WorkAddActivity.class).putExtra("typeId", "8").putExtra("typeName", "用车单")).setup().get();
        // A refused form detail shows its errmsg as a toast.
        waitFor(() -> "表单已停用".equals(ShadowToast.getTextOfLatestToast()));
        tap(add.getWindow().getDecorView(), "提交");
        // Submitting afterwards sends no CreateInstance request.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/CreateInstance")));
    }

    @Test
    public void aCategoryWithoutFormsDoesNotHandOnAFormOfAnother() {
        server.answer("GET", "/monitor/User/AllCateTree@key=formcate", "{\"success\":true,\"data\":["
                + "{\"Id\":\"1\",\"Name\":\"人事\",\"children\":[{\"Id\":\"2\",\"Name\":\"假勤\"}]},"
                + "{\"Id\":\"3\",\"Name\":\"行政\",\"children\":[{\"Id\":\"4\",\"Name\":\"采购\"}]}]}");
        server.answer("GET", "/monitor/WF_FormCategory/GetFormsByCateId@cateId=2", "{\"success\":true,\"data\":[{\"Id\":\"5\",\"Name\":\"请假单\"}]}");
        // Category "4" has an empty forms answer.
        server.answer("GET", "/monitor/WF_FormCategory/GetFormsByCateId@cateId=4", "{\"success\":true,\"data\":[]}");
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
        tap(work.getWindow().getDecorView(), "新建");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.sytador.monitor.dialog.WorkTemplateDialog
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请假单"));
        View template = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(template, "行政");
        // The wait needs both the request for category "4" and the earlier category's form to be
        // gone from the dialog.
        waitFor(() -> server.requests().stream().anyMatch(r -> "4".equals(r.params.get("cateId"))) && !text(template).contains("请假单"));
        tap(template, "确定");
        // Confirming with no form listed starts no screen.
        assertNull(shadowOf(work).getNextStartedActivity());
    }

    @Test
    public void aFailedPageOfThePeoplePickerIsAskedForAgain() {
        PrefsHelper.getInstance().setUserId("1"); // what sign-in stores
        StringBuilder page1 = new StringBuilder();
        // Twenty users with IDs 1 to 20, a full page of twenty.
        for (int i = 1; i <= 20; i++) page1.append(i > 1 ? "," : "").append("{\"ID\":").append(i).append(",\"Name\":\"用户").append(i).append("\"}");
        server.answer("GET", "/monitor/AllList/UserList@page=1", "{\"success\":true,\"data\":[" + page1 + "]}");
        // Page 2 fails with status 500 and an empty body.
        server.answer("GET", "/monitor/AllList/UserList@page=2", 500, "");
        server.answer("GET", "/monitor/WF_Form/GetFormDetail@formId=6", "{\"success\":true,\"data\":{\"Id\":6,\"FormJson\":\"["
                + "{\\\"componentName\\\":\\\"userName\\\",\\\"defaultLable\\\":\\\"参会人\\\",\\\"defaultValue\\\":\\\"\\\",\\\"defaultProps\\\":\\\"请选择\\\",\\\"options\\\":{\\\"required\\\":\\\"false\\\"}}]\"}}");
        Bundle form = new Bundle();
        form.putString("typeId", "6");
        form.putString("typeName", "会议单");
        WorkAddActivity add = Robolectric.buildActivity(WorkAddActivity.class, new Intent(app, WorkAddActivity.class).putExtras(form)).setup().get();
        waitFor(() -> add.adapter != null);
        Screens.idle();
        tap(add.getWindow().getDecorView(), "参会人");
        // The wait needs the picker dialog, exactly one page asked for, and the first user shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.sytador.monitor.dialog.UserMultDialog
                && pickerPages().size() == 1 && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户1"));
        ListView users = ShadowDialog.getLatestDialog().findViewById(R.id.xListView);
        tapMore(users);
        waitFor(() -> pickerPages().size() == 2);
        // Page 2 is registered again with one user, ID 21, for the retry.
        server.answer("GET", "/monitor/AllList/UserList@page=2", "{\"success\":true,\"data\":[{\"ID\":21,\"Name\":\"赵六\"}]}");
        tapMore(users);
        waitFor(() -> pickerPages().size() == 3 && users.getFooterViewsCount() == 0);
        // The failed page is asked for again rather than skipped, so the pages run 1, 2, 2.
        assertEquals(java.util.Arrays.asList("1", "2", "2"), pickerPages());
        // Twenty first-page users plus the one from the retried page.
        assertEquals(21, users.getAdapter().getCount() - users.getHeaderViewsCount() - users.getFooterViewsCount());
    }

    /** The pages the people picker (20 a page) asked for, in order. */
    private java.util.List<String> pickerPages() {
        // Only UserList requests with size 20 count, and their page parameters are kept in the
        // order the requests were made.
        return server.requests().stream().filter(r -> r.path.endsWith("/UserList") && "20".equals(r.params.get("size")))
                .map(r -> r.params.get("page")).collect(java.util.stream.Collectors.toList());
    }

    /** Taps the list's "查看更多" footer, scrolled down to it, once the list has finished loading. */
    private static void tapMore(ListView list) {
        waitFor(() -> "查看更多".equals(((android.widget.TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getText().toString()));
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // The list is scrolled a screen at a time, at most twenty times, until the footer has a
        // height.
        for (int i = 0; i < 20 && footer.getHeight() == 0; i++) {
            list.scrollListBy(list.getHeight());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        tap(footer);
    }
}
