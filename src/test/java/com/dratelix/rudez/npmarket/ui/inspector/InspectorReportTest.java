/*
 * Covers the in-market report list, the detail of one report and its report and check histories, a
 * new check added from that detail, and the out-market list. openReport registers answers for the
 * list, the detail and both histories, switches to the "mine" tab and opens report p1; the two
 * tests build on the detail screen it returns. sent checks the recorded requests for a path
 * carrying a given parameter value. drawn reads which drawable resource a view's background came
 * from, so the tests can tell which urgency is marked.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.next;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.applet;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.ok;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** J20: in-market and out-of-market reports (all / mine), a report's detail, its report and check history. */
@RunWith(RobolectricTestRunner.class)
public class InspectorReportTest {
    /**
     * Report p1 for plate 京B2, the row the list shows and the tests tap.
     */
    static final String REPORT = "{id:'p1',carNo:'京B2',carType:'冷链',driverName:'王五',driverPhone:'137',shopName:'二号档',"
            + "goods:[{goodsName:'苹果'}]}";
    private BackendServer server;

    @After
    public void tearDown() {
        Flow.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("tok");
        // The user id the "mine" tab must send as userId.
        PrefsHelper.getInstance().setUserId("u1");
    }

    private boolean sent(String path, String key, String value) {
        // Calling equals on value means a request that lacks the key counts as not matching
        // instead of throwing.
        return server.requests().stream().anyMatch(r -> r.path.equals(path) && value.equals(r.params.get(key)));
    }

    /** Answers for the in-market list, a report's detail and its two histories; opens the report. */
    private InspectorDescActivity openReport() {
        // The in-market list is keyed to checkTypeCode careCheckType_trade, whereas the out-market
        // list asks with careCheckType_charge.
        server.answer("GET", "/api/care-purchase-report/page@checkTypeCode=careCheckType_trade", page(REPORT));
        // The two goods weigh 20 and 30.5, so the detail's sum shows 50.5.
        server.answer("GET", "/api/care-purchase-report/p1", ok("{reportTypeName:'交易报备',carNo:'京B2',reportId:'r1',areaId:'a1',"
                + "goods:[{goodsName:'苹果',goodsFrom:'烟台',goodsWeight:20},{goodsName:'梨',goodsFrom:'砀山',goodsWeight:30.5}]}"));
        server.answer("GET", "/api/care-purchase-report/page@reportFlag=false", page("{id:'r0',reportTime:'2024-01-02',reportTypeName:'首次报备'}"));
        // Two checks: c5 with result commonResult_0 and a punishment, and c6 with commonResult_1
        // and none.
        server.answer("GET", "/api/care-check-record/page", page(
                "{id:'c5',checkTime:'2024-01-03',checkerName:'李四',handleType:'checkResultStatus_punish',checkResult:'commonResult_0'}",
                "{id:'c6',checkTime:'2024-01-04',checkerName:'李四',handleType:'checkResultStatus_none',checkResult:'commonResult_1'}"));
        server.answer("GET", "/api/care-check-type/checkstandard/list", ok("[{id:'s1',checkItem:'证件齐全',checkTypeId:'t'},"
                + "{id:'s2',checkItem:'计量准确',checkTypeId:'t'}]"));
        InspectorInActivity in = applet(InspectorInActivity.class, "app_inspector_inside");
        RecyclerView list = in.findViewById(R.id.listView);
        waitFor(() -> text(list).contains("京B2"));
        assertTrue(text(list), text(list).contains("苹果") && text(list).contains("王五"));
        ((TabLayout) in.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> sent("/api/care-purchase-report/page", "userId", "u1"));
        tap(list, "京B2");
        InspectorDescActivity desc = next(InspectorDescActivity.class);
        waitFor(() -> text(desc.findViewById(R.id.rv_check_history)).contains("车辆异常"));
        return desc;
    }

    private InspectorHistoryDescActivity openCheck(InspectorDescActivity desc, int row) {
        // Row 0 is c5 and row 1 is c6, in the order of the check history answer.
        tap(((RecyclerView) desc.findViewById(R.id.rv_check_history)).findViewHolderForAdapterPosition(row).itemView);
        InspectorHistoryDescActivity history = next(InspectorHistoryDescActivity.class);
        // Wait until the reasons list is filled, since callers read it at once.
        waitFor(() -> !text(history.findViewById(R.id.rv_list)).isEmpty());
        return history;
    }

    @Test
    public void reportsDetailHistoriesAndANewCheck() {
        InspectorDescActivity desc = openReport();
        waitFor(() -> text(desc.findViewById(R.id.rv_history)).contains("首次报备"));
        assertEquals("50.5", text(desc.findViewById(R.id.tv_sum)));
        waitFor(() -> text(desc.findViewById(R.id.rv_list)).contains("砀山"));

        // Registered just before the tap, because the detail of r0 is fetched only when its
        // history row is opened.
        server.answer("GET", "/api/care-purchase-report/r0", ok("{reportTypeName:'首次报备',carNo:'京B2',goods:[]}"));
        tap(desc.findViewById(R.id.rv_history), "首次报备");
        ReportHistoryActivity report = next(ReportHistoryActivity.class);
        waitFor(() -> text(report.findViewById(R.id.tv_report_type)).equals("首次报备"));

        server.answer("GET", "/api/care-check-record/c5", ok("{checkerName:'李四',checkTime:'2024-01-03',errorDesc:'秤不准',"
                + "checkResult:'commonResult_0',checkTypeCode:'careCheckType_trade',checkErrorReasons:[{checkItem:'计量准确'}]}"));
        InspectorHistoryDescActivity history = openCheck(desc, 0);
        // c5's one error reason, numbered from 1.
        assertEquals("1、计量准确", text(history.findViewById(R.id.rv_list)));
        assertTrue(text(history.getWindow().getDecorView()).contains("秤不准"));

        // Adding a check from a report has no record id, so it goes to POST add.
        server.answer("POST", "/api/care-check-record/add", ok("'c9'"));
        tap(desc.getWindow().getDecorView(), "稽查结果");
        InspectorAddActivity add = next(InspectorAddActivity.class);
        RecyclerView standards = add.findViewById(R.id.rv_list);
        waitFor(() -> text(standards).contains("证件齐全"));
        // Only a standard is chosen and urgency is left alone, so commonResult_0 is sent.
        tap(standards, "1、证件齐全");
        tap(add.getWindow().getDecorView(), "提交");
        waitFor(() -> sent("/api/care-check-record/add", "checkResult", "commonResult_0"));
        BackendServer.Recorded added = server.requests().stream().filter(r -> r.path.equals("/api/care-check-record/add")).findFirst().get();
        assertEquals("careCheckType_trade", added.params.get("checkTypeCode"));
        // The type name "场内稽查" comes from opening the check from the in-market screen.
        assertEquals("场内稽查", added.params.get("checkTypeName"));
        assertTrue(added.body, added.body.contains("\"checkItem\":\"证件齐全\""));

        Flow.applet(InspectorOutActivity.class, "app_inspector_outside");
        // The out-market applet asks for its list with careCheckType_charge.
        waitFor(() -> sent("/api/care-purchase-report/page", "checkTypeCode", "careCheckType_charge"));
    }

    /** The list of earlier checks and a check's detail tell a normal from an abnormal result, and the punished ones. */
    @Test
    public void checkResultShownForEachValue() {
        InspectorDescActivity desc = openReport();
        RecyclerView checks = desc.findViewById(R.id.rv_check_history);
        View first = checks.findViewHolderForAdapterPosition(0).itemView, second = checks.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(text(first).contains("车辆正常") && text(second).contains("车辆异常"));
        // The punish mark shows only on c5, whose handleType is checkResultStatus_punish.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_punish).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_punish).getVisibility());

        for (String result : new String[]{"commonResult_0", "commonResult_1"}) {
            // Each round answers c6 with a different result and reopens that check from the same
            // detail screen.
            server.answer("GET", "/api/care-check-record/c6", ok("{checkResult:'" + result + "',checkTypeCode:'careCheckType_trade',"
                    + "checkErrorReasons:[{checkItem:'证件齐全'},{checkItem:'计量准确'}]}"));
            InspectorHistoryDescActivity history = openCheck(desc, 1);
            // commonResult_1 is the urgent result, and commonResult_0 the common one.
            boolean urgent = result.endsWith("1");
            // select_ed marks the chosen urgency and select_un the other, for example
            // commonResult_1 giving select_ed on iv_urgent.
            assertEquals(urgent ? R.drawable.select_un : R.drawable.select_ed, drawn(history, R.id.iv_common));
            assertEquals(urgent ? R.drawable.select_ed : R.drawable.select_un, drawn(history, R.id.iv_urgent));
        }
    }

    private static int drawn(Activity screen, int id) {
        // Robolectric's shadow records which resource the background drawable was created from.
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
