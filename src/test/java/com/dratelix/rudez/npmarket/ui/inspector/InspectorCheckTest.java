/*
 * Walks one incoming-goods check from the trade list through its detail, the result-entry screen
 * and the result screen, against a fake backend answered per path, and then checks how the entry
 * screen handles the camera permission. Each screen is built by Flow.next from the intent the
 * previous screen started, so the taps must run in this order. Flow.closeAll in tearDown destroys
 * those screens. The main test ends by parsing the PUT body the entry screen sent and the JSON
 * extra handed to the penalty screen.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.inspector.InspectorTradeTest.ROW;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.applet;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.next;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.takePhoto;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.ok;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.penalty.PenaltyAddActivity;
import com.dratelix.rudez.npmarket.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;

/** J19: a check's detail -> entering its result (standards, urgency, photo) -> the result screen. */
@RunWith(RobolectricTestRunner.class)
public class InspectorCheckTest {
    private BackendServer server;

    @After
    public void tearDown() {
        Flow.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        // The token the app's requests carry; InspectorTradeTest checks it on the Authorization
        // header.
        PrefsHelper.getInstance().saveToken("tok");
        // Granted so that takePhoto's tap on the add cell goes straight to the camera result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void checkDetailToResultEntryToResult() throws Exception {
        // One row, record 7 for plate 京A1, in the reported list.
        server.answer("GET", "/api/care-check-record/report/check/page", page(ROW));
        // Detail of record 7: a pending check whose purchase report has one good from 山东, which
        // the detail screen must show.
        server.answer("GET", "/api/care-check-record/7", ok("{handleStatus:'checkHandleStatus_pending',purchaseReport:{"
                + "reportTypeName:'来货报备',carNo:'京A1',carType:'厢货',driverName:'张三',driverPhone:'139',reportId:'r1',"
                + "areaId:'a1',areaName:'东区',shopId:'s1',shopName:'一号档',goods:[{goodsName:'白菜',goodsFrom:'山东',goodsWeight:20}]}}"));
        server.answer("GET", "/api/care-purchase-report/page", page("{id:'r0',reportTime:'2024-01-02',reportTypeName:'来货报备'}"));
        // The check history answer is keyed to carNo 京A1; its commonResult_1 row shows as "车辆异常",
        // which the wait below relies on.
        server.answer("GET", "/api/care-check-record/page@carNo=京A1", page("{id:'c0',checkTime:'2024-01-03',checkerName:'李四',"
                + "checkTypeName:'来货稽查',handleType:'',checkResult:'commonResult_1'}"));
        // Two standards, listed on the entry screen as "1、证件齐全" and "2、货物相符".
        server.answer("GET", "/api/care-check-type/checkstandard/list", ok("[{id:'s1',checkItem:'证件齐全',checkTypeId:'t'},"
                + "{id:'s2',checkItem:'货物相符',checkTypeId:'t'}]"));
        // The upload returns id f9, and that id, not the path, must reach fileIds.
        server.answer("POST", "/api/upload", ok("{id:'f9',path:'up/f9.jpg'}"));
        // An existing record is updated with PUT; a new check would use POST add instead, as
        // InspectorReportTest shows.
        server.answer("PUT", "/api/care-check-record/update", ok("'7'"));
        InspectorTradeActivity trade = applet(InspectorTradeActivity.class, "app_inspector_coming");
        RecyclerView list = trade.findViewById(R.id.listView);
        // Tapping before the first row is bound would find nothing to tap.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        tap(list, "京A1");

        InspectorCheckDescActivity desc = next(InspectorCheckDescActivity.class);
        waitFor(() -> text(desc.findViewById(R.id.rv_check_history)).contains("车辆异常"));
        String shown = text(desc.getWindow().getDecorView());
        assertTrue(shown, shown.contains("来货报备") && shown.contains("山东") && shown.contains("李四"));
        // The detail request must carry checkTypeIdOrCode careCheckType_report.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/api/care-check-record/7")
                && "careCheckType_report".equals(r.params.get("checkTypeIdOrCode"))));
        tap(desc.getWindow().getDecorView(), "稽查结果");

        InspectorAddActivity add = next(InspectorAddActivity.class);
        RecyclerView standards = add.findViewById(R.id.rv_list);
        // Wait until the standards have loaded, since the tap below needs the second row.
        waitFor(() -> text(standards).contains("2、货物相符"));
        tap(standards, "2、货物相符");
        // Choosing "车辆异常" is what makes the update send commonResult_1.
        tap(add.getWindow().getDecorView(), "车辆异常");
        ((EditText) add.findViewById(R.id.et_desc)).setText("货不对板");
        takePhoto(add, add.findViewById(R.id.mgv_pic));
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/api/upload")));
        // The grid holds two cells once the uploaded photo is shown: the photo and the add cell.
        waitFor(() -> ((GridView) add.findViewById(R.id.mgv_pic)).getAdapter().getCount() == 2);
        tap(add.getWindow().getDecorView(), "提交");

        // The entry screen finishes after a successful submit; only then is the update request
        // certain to be recorded.
        waitFor(() -> add.isFinishing());
        JSONObject sent = JSONObject.parseObject(server.requests().stream()
                .filter(r -> r.path.equals("/api/care-check-record/update")).findFirst().get().body);
        assertEquals("commonResult_1", sent.getString("checkResult"));
        assertEquals("7", sent.getString("id"));
        assertEquals("careCheckType_report", sent.getString("checkTypeCode"));
        assertEquals("货不对板", sent.getString("errorDesc"));
        assertEquals("[\"f9\"]", sent.getJSONArray("fileIds").toJSONString());
        // Only the tapped standard is sent, s2, not both of the standards listed.
        assertEquals(1, sent.getJSONArray("checkStandards").size());
        assertEquals("s2", sent.getJSONArray("checkStandards").getJSONObject(0).getString("id"));

        InspectorResultActivity result = next(InspectorResultActivity.class);
        // "稽查罚款" starts PenaltyAddActivity with a "json" extra describing the fine.
        tap(result.getWindow().getDecorView(), "稽查罚款");
        Intent fine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PenaltyAddActivity.class.getName(), fine.getComponent().getClassName());
        JSONObject json = JSONObject.parseObject(fine.getStringExtra("json"));
        // The punished party is the driver 张三 from the check's purchase report.
        assertEquals("张三", json.getString("punishObjectName"));
        assertEquals("punishCategory_check", json.getString("punishTypeCode"));
    }

    /** The camera is asked for on first use: granting opens it at once, refusing tells the user. */
    @Test
    public void cameraPermissionAnswerIsHandedOn() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        server.answer("GET", "/api/care-check-type/checkstandard/list", ok("[]"));
        // Built directly rather than through Flow, so Flow.closeAll does not destroy this screen.
        InspectorAddActivity add = Robolectric.buildActivity(InspectorAddActivity.class,
                new Intent().putExtra("id", "7").putExtra("checkTypeName", "报备稽查")).setup().get();
        GridView grid = add.findViewById(R.id.mgv_pic);
        // With no photos yet, the first grid cell is the add cell.
        Screens.tap(grid.getChildAt(0).findViewById(R.id.iv_addPic));
        Screens.answerPermissions(add, true);
        // Granting opens SPUtils.PhotoActivity for a result straight away.
        assertEquals(SPUtils.PhotoActivity.class.getName(),
                shadowOf(add).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Denied again so that the second tap asks for the camera once more.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Screens.tap(grid.getChildAt(0).findViewById(R.id.iv_addPic));
        Screens.answerPermissions(add, false);
        assertEquals("授予拍照权限失败", ShadowToast.getTextOfLatestToast());
        // After a refusal, no picker is started.
        assertNull(shadowOf(add).getNextStartedActivityForResult());
    }
}
