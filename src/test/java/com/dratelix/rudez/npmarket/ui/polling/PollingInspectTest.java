/*
 * Drives the official inspection journey on Robolectric against a scripted backend. setUp
 * registers canned answers. scanPoint walks from the patrol home through a QR scan and the task
 * row to the point's inspection screen, and each test then works on that screen. Requests are
 * checked through Polling.sent, which returns the newest match, and started screens are checked
 * through their intents. Several tests sleep and then idle, so that an answer which should cause
 * nothing has had time to arrive before its effect is asserted absent.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.all;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.next;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.ui.penalty.PenaltyAddActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairHandActivity;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.king.zxing.activity.QRCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J14: scan a task's point, record results and photos, submit, and the result screen's next steps. */
@RunWith(RobolectricTestRunner.class)
public class PollingInspectTest {
    /**
     * A fresh scripted backend for each test; its recorded requests are what the assertions read.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        Polling.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        // Sign-in state comes from PollingListTest.signIn, so requests carry its token and user
        // id.
        PollingListTest.signIn();
        // Camera and storage permissions are granted up front because the photo step opens the
        // camera screen.
        Polling.grant();
        // Zero badge counts and empty task pages keep the patrol home quiet, so task 11 reaches
        // the app only through the scan answer.
        server.answer("GET", "/api/inspect-record/status/stat", "{\"code\":200,\"data\":{\"receiveNum\":0,\"pendingNum\":0}}");
        server.answer("GET", "/api/inspect-record/page/mytask", PollingListTest.page());
        server.answer("GET", "/api/inspect-record/page", PollingListTest.page());
        // The scan answer lists one task, record 11, for code Q1; its taskName is the row text
        // scanPoint taps.
        server.answer("GET", "/api/qr-code/scan/task", "{\"code\":200,\"data\":[{\"id\":\"11\",\"qrcodeId\":\"Q1\","
                + "\"taskName\":\"Night round\",\"taskLevel\":\"1\",\"taskLevelName\":\"urgent\",\"taskTypeName\":\"fire\","
                + "\"taskCategory\":\"inspectRecordCategory_official\",\"createTime\":\"2026-12-01 08:00:00\","
                + "\"deptForCreator\":\"Safety\",\"checkDetail\":\"0/2\"}]}");
        // The detail for the scanned point has two objects, O1 Pump and O2 Door, in that order.
        // Each has one item with textFlag set and the results ok and broken. The tests index the
        // form by this order: index 0 is Pump and index 1 is Door.
        server.answer("GET", "/api/inspect-record/point/detail/v2", "{\"code\":200,\"data\":{\"pointDetailResponse\":{"
                + Polling.info("point") + ",\"inspectRecordObjectList\":[" + Polling.object("O1", "Pump", "\"textFlag\":true")
                + "," + Polling.object("O2", "Door", "\"textFlag\":true") + "]},\"allShops\":[]}}");
        // The upload answer's id F1 is what later appears as the point's fileIds.
        server.answer("POST", "/api/upload", "{\"code\":200,\"data\":{\"id\":\"F1\",\"path\":\"up/f1.jpg\"}}");
        // A successful submit with no data, after which the result screen is expected to open.
        server.answer("POST", "/api/inspect-record/add/result", "{\"code\":200,\"data\":null}");
    }

    /** The patrol screen's scan finds task 11; its row opens the inspection of the scanned point. */
    private PollingTaskPollingActivity scanPoint() {
        // The applet jump starts PollingActivity from the application context, which is why next
        // is given null as the starting screen.
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_patrol_management", "", "巡检");
        PollingActivity home = next(null, PollingActivity.class);
        // The top-right image starts the scanner for a result.
        tap(home.findViewById(R.id.btnTopRightImage));
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // Building QRCodeActivity from that same intent, with EXTRA_RESULT set to Q1, leads to the
        // scan request that carries Q1 as qrHiddenCode.
        Robolectric.buildActivity(QRCodeActivity.class, scan.putExtra(QRCodeActivity.EXTRA_RESULT, "Q1")).setup();
        // The scan request goes out asynchronously, so the test waits for it before reading its
        // parameters.
        waitFor(() -> sent(server, "GET", "/api/qr-code/scan/task") != null);
        assertEquals("Q1", sent(server, "GET", "/api/qr-code/scan/task").params.get("qrHiddenCode"));
        // waitStarted only peeks at the intent; next then takes that same intent and builds the
        // task list from it.
        Polling.waitStarted(home, PollingTaskActivity.class);
        PollingTaskActivity tasks = next(home, PollingTaskActivity.class);
        RecyclerView rows = tasks.findViewById(R.id.rv_list);
        assertTrue(text(rows).contains("Night round"));

        // Tapping the task's row leads to the point inspection screen, whose items come from the
        // point/detail/v2 answer.
        tap(rows, "Night round");
        Polling.waitStarted(tasks, PollingTaskPollingActivity.class);
        return next(tasks, PollingTaskPollingActivity.class);
    }

    @Test
    public void scanRecordSubmitAndFollowUp() {
        PollingTaskPollingActivity point = scanPoint();
        // Row 3 comes from the area name Market/East/Row 3 in Polling.info, and both item names
        // come from the point detail answer.
        String head = text(point.getWindow().getDecorView());
        assertTrue(head, head.contains("Row 3") && head.contains("巡检点巡检") && head.contains("Item Pump") && head.contains("Item Door"));

        // the Door object's item is marked broken: its description is required before anything is sent
        RecyclerView doorResults = Polling.<RecyclerView>all(point.getWindow().getDecorView(), R.id.mgv_result).get(1);
        // Child 1 is the second result, broken, which has errorFlag set; Pump is left untouched.
        tap(doorResults.getChildAt(1));
        tap(point.getWindow().getDecorView(), "提交");
        // Validation stops the submit on the device, so the toast appears and no add/result
        // request is recorded.
        assertEquals("表单信息未填完", ShadowToast.getTextOfLatestToast());
        assertNull(sent(server, "POST", "/api/inspect-record/add/result"));

        // Index 1 is Door's description box, matching the order of the objects in the detail
        // answer.
        Polling.type(Polling.<EditText>all(point.getWindow().getDecorView(), R.id.et_content).get(1), "cracked");
        // The photo goes into the point's own grid, not into an item's grid, and its upload is
        // answered with F1.
        Polling.shoot(point, point.mgv_pic);
        waitFor(() -> point.fileIds.size() == 1); // the upload's answer has been handled
        // Submitting only after fileIds holds F1 makes the fileIds in the body predictable.
        tap(point.getWindow().getDecorView(), "提交");
        waitFor(() -> sent(server, "POST", "/api/inspect-record/add/result") != null);
        JSONObject body = JSONObject.parseObject(sent(server, "POST", "/api/inspect-record/add/result").body);
        assertEquals("11", body.getString("id"));
        JSONObject pt = body.getJSONArray("recordPointRequests").getJSONObject(0);
        // fileIds is a plain string, here the single uploaded id F1.
        assertEquals("F1", pt.getString("fileIds"));
        assertEquals("P1", pt.getString("inspectPointId"));
        JSONArray objects = pt.getJSONArray("recordObjectRequests");
        // Both objects are sent, in the detail answer's order, even though only Door was touched;
        // Pump goes out as ok.
        assertEquals(2, objects.size());
        JSONObject pump = item(objects.getJSONObject(0)), door = item(objects.getJSONObject(1));
        assertEquals("O1", objects.getJSONObject(0).getString("inspectObjectId"));
        assertEquals("ok", pump.getString("itemResultName"));
        assertEquals("O2", objects.getJSONObject(1).getString("inspectObjectId"));
        assertEquals("broken", door.getString("itemResultName"));
        assertEquals("cracked", door.getString("errorDesc"));
        assertEquals("1", door.getString("dangerId"));

        // The result screen starts only after the submit has been answered, so the test waits for
        // it.
        Polling.waitStarted(point, PollingTaskResultActivity.class);
        PollingTaskResultActivity result = next(point, PollingTaskResultActivity.class);
        // Each getNextStartedActivity call consumes that tap's intent, so each check below sees
        // only the screen its own button started.
        tap(result.getWindow().getDecorView(), "提交工单");
        Intent work = shadowOf(result).getNextStartedActivity();
        assertEquals(WorkRepairHandActivity.class.getName(), work.getComponent().getClassName());
        // errJson carries Door's error, so its description cracked is in it.
        assertTrue(work.getStringExtra("errJson").contains("cracked"));
        tap(result.getWindow().getDecorView(), "巡查处罚");
        Intent fine = shadowOf(result).getNextStartedActivity();
        assertEquals(PenaltyAddActivity.class.getName(), fine.getComponent().getClassName());
        // businessId joins the record id and the point id with a comma: 11 and P1 give 11,P1.
        assertEquals("11,P1", JSONObject.parseObject(fine.getStringExtra("json")).getString("businessId"));
        tap(result.getWindow().getDecorView(), "关联巡检");
        Intent rel = shadowOf(result).getNextStartedActivity();
        assertEquals(PollingChooseObjectNewActivity.class.getName(), rel.getComponent().getClassName());
        // areaId A1 comes from defaultObjectInfo in Polling.info; PollingRelationTest builds a
        // result screen with the same extra.
        assertEquals("A1", rel.getStringExtra("areaId"));
        tap(result.getWindow().getDecorView(), "继续巡检");
        // Tapping 继续巡检 finishes the result screen.
        assertTrue(result.isFinishing());
    }

    /** A standard picked in the standards sheet (category on the left, its standards on the right) joins the form. */
    @Test
    public void addedStandardJoinsTheForm() {
        // With a single category, the sheet shows C1 on the left and loads its standards without a
        // tap.
        server.answer("GET", "/api/inspect-category/list", "{\"code\":200,\"data\":[{\"id\":\"C1\",\"typeName\":\"Fire safety\"}]}");
        server.answer("GET", "/api/inspect-standard/list", "{\"code\":200,\"data\":[{\"id\":\"S9\",\"standardName\":\"Exits\"}]}");
        // Exit clear appears only in this detail answer, so seeing it on the form shows that the
        // picked standard's detail was fetched.
        server.answer("GET", "/api/inspect-standard/S9", "{\"code\":200,\"data\":{\"id\":\"S9\",\"standardName\":\"Exits\","
                + "\"inspectItems\":[{\"id\":\"I9\",\"inspectItemName\":\"Exit clear\",\"resultResponses\":[]}]}}");
        PollingTaskPollingActivity point = scanPoint();
        // Waiting for Item Door makes sure the point detail has been applied before the sheet is
        // opened.
        waitFor(() -> text(point.getWindow().getDecorView()).contains("Item Door"));
        tap(point.getWindow().getDecorView(), "添加标准");
        // The sheet is a dialog, and the wait holds until it exists and shows the standards of C1.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Exits"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(sheet), text(sheet).contains("Fire safety"));
        // The standards request names the selected category's id as standardTypeId.
        assertEquals("C1", sent(server, "GET", "/api/inspect-standard/list").params.get("standardTypeId"));
        tap(sheet, "Exits");
        waitFor(() -> text(point.getWindow().getDecorView()).contains("Exit clear"));
        assertTrue(text(point.getWindow().getDecorView()).contains("Exits"));
    }

    /**
     * Returns the first item of the first standard in an object request. The payloads in these
     * tests have exactly one standard and one item per object, so this is the only item.
     */
    static JSONObject item(JSONObject object) {
        return object.getJSONArray("recordStandardRequests").getJSONObject(0).getJSONArray("recordItemRequests").getJSONObject(0);
    }

    /** With no categories on the server the standards sheet opens empty and can be closed. */
    @Test
    public void standardsSheetWithoutCategoriesCanBeClosed() throws Exception {
        // An empty category list leaves nothing to load standards for.
        server.answer("GET", "/api/inspect-category/list", "{\"code\":200,\"data\":[]}");
        PollingTaskPollingActivity point = scanPoint();
        waitFor(() -> text(point.getWindow().getDecorView()).contains("Item Door"));
        tap(point.getWindow().getDecorView(), "添加标准");
        waitFor(() -> sent(server, "GET", "/api/inspect-category/list") != null);
        // The sleep and idle let any follow-up request be sent and answered before asserting that
        // no standards list was asked for.
        Thread.sleep(500);
        Screens.idle();
        assertNull(sent(server, "GET", "/api/inspect-standard/list"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 取消 closes the dialog even though nothing was loaded into it.
        tap(sheet, "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A category without standards adds none on OK, not the standard shown for the category before it. */
    @Test
    public void categoryWithoutStandardsAddsNone() throws Exception {
        // C1 comes first, so the sheet opens on it and shows Exits.
        server.answer("GET", "/api/inspect-category/list", "{\"code\":200,\"data\":[{\"id\":\"C1\",\"typeName\":\"Fire safety\"},"
                + "{\"id\":\"C2\",\"typeName\":\"Food\"}]}");
        // The @standardTypeId= suffix registers one answer per category value: C1 gets Exits, and
        // C2 gets an empty list.
        server.answer("GET", "/api/inspect-standard/list@standardTypeId=C1", "{\"code\":200,\"data\":[{\"id\":\"S9\",\"standardName\":\"Exits\"}]}");
        server.answer("GET", "/api/inspect-standard/list@standardTypeId=C2", "{\"code\":200,\"data\":[]}");
        server.answer("GET", "/api/inspect-standard/S9", "{\"code\":200,\"data\":{\"id\":\"S9\",\"standardName\":\"Exits\","
                + "\"inspectItems\":[{\"id\":\"I9\",\"inspectItemName\":\"Exit clear\",\"resultResponses\":[]}]}}");
        PollingTaskPollingActivity point = scanPoint();
        waitFor(() -> text(point.getWindow().getDecorView()).contains("Item Door"));
        tap(point.getWindow().getDecorView(), "添加标准");
        waitFor(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Exits"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sheet, "Food");
        // When the newest standards request names C2, the Food tap has taken effect.
        waitFor(() -> "C2".equals(sent(server, "GET", "/api/inspect-standard/list").params.get("standardTypeId")));
        // The sleep and idle let the empty C2 answer replace the list before OK is pressed.
        Thread.sleep(500);
        Screens.idle();
        // 确定 is pressed while C2 shows no standard, so the Exits selection from C1 must not carry
        // over.
        tap(sheet, "确定");
        Thread.sleep(500);
        Screens.idle();
        // No S9 detail request and no Exit clear on the form together show that nothing was added.
        assertNull(sent(server, "GET", "/api/inspect-standard/S9"));
        assertFalse(text(point.getWindow().getDecorView()).contains("Exit clear"));
    }
}
