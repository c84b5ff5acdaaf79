/*
 * Robolectric tests of the temporary inspection that starts when a scanned code has no task. The
 * stall screen loads the point, its shops and the boss details, refuses a submit without a type
 * and then one without a shop photo, then posts the record and opens the result screen. setUp
 * registers every answer the flow needs. scanUntasked drives the path from the inspection home
 * through the scanner to the stall screen, and PollingRulesTest uses it too. shop turns an object
 * fixture into a shop entry with a point of its own.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.all;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.next;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.king.zxing.activity.QRCodeActivity;
import com.sytador.monitor.view.WheelView;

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

/** J15: a scanned stall with no task gets a temporary inspection: level, type, shops, item photo, submit. */
@RunWith(RobolectricTestRunner.class)
public class PollingTemporaryTest {
    private BackendServer server;

    /**
     * Rewrites an object JSON from Polling.object into a shop entry. For id S2 and name Shop B,
     * the type field becomes point P-S2 named Point Shop B, and any S-S2 text becomes S-shop.
     * String.replace changes nothing when the text is absent, so this relies on the exact output
     * of Polling.object.
     */
    static String shop(String id, String name, String flags) {
        return Polling.object(id, name, flags).replace("\"inspectObjectType\":\"T1\",", "\"inspectPointId\":\"P-" + id
                + "\",\"inspectPointName\":\"Point " + name + "\",").replace("S-" + id, "S-shop");
    }

    @After
    public void tearDown() {
        Polling.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        PollingListTest.signIn();
        Polling.grant();
        // Code Q1 resolves to stall object O1 in area A1 with two shops, both with imageFlag true;
        // this is why a submit without a shop photo is refused below.
        server.answer("GET", "/api/inspect-record/point/temp/detail/v2", "{\"code\":200,\"data\":{\"pointDetailResponse\":{"
                + Polling.info("gear") + ",\"areaId\":\"A1\",\"inspectRecordObjectList\":["
                + Polling.object("O1", "Stall 1", "\"textFlag\":false") + "]},\"allShops\":["
                + shop("S1", "Shop A", "\"imageFlag\":true") + "," + shop("S2", "Shop B", "\"imageFlag\":true") + "]}}");
        // The only level is urgent with code L1, which the posted taskLevel must carry.
        server.answer("GET", "/api/dict-datas/graph", "{\"code\":200,\"data\":[{\"name\":\"urgent\",\"code\":\"L1\"}]}");
        // Two types are offered, and index 1 on the wheel is food with id TY2.
        server.answer("GET", "/api/inspect-category/list",
                "{\"code\":200,\"data\":[{\"id\":\"TY1\",\"typeName\":\"fire\"},{\"id\":\"TY2\",\"typeName\":\"food\"}]}");
        // The boss details for object O1; the phone number tells the test that the screen has
        // finished loading.
        server.answer("GET", "/api/basic-shop-stall/boss/O1", "{\"code\":200,\"data\":{\"name\":\"Wang\",\"phone\":\"13900000001\"}}");
        // Uploads return F7, which is the id the shop item's fileIds must carry.
        server.answer("POST", "/api/upload", "{\"code\":200,\"data\":{\"id\":\"F7\",\"path\":\"up/f7.jpg\"}}");
        // The submit answer returns record id R9, which is passed on to the result screen.
        server.answer("POST", "/api/inspect-record/add/result", "{\"code\":200,\"data\":\"R9\"}");
    }

    /** The PollingActivity scan of a code that has no task opens the temporary inspection. */
    static PollingScanPollingStallActivity scanUntasked(BackendServer server) {
        // Empty counts and pages let the inspection home open without list data.
        server.answer("GET", "/api/inspect-record/status/stat", "{\"code\":200,\"data\":{\"receiveNum\":0,\"pendingNum\":0}}");
        server.answer("GET", "/api/inspect-record/page/mytask", PollingListTest.page());
        server.answer("GET", "/api/inspect-record/page", PollingListTest.page());
        // A null task for the scanned code leads to the temporary inspection instead of a task.
        server.answer("GET", "/api/qr-code/scan/task", "{\"code\":200,\"data\":null}");
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_patrol_management", "", "巡检");
        PollingActivity home = next(null, PollingActivity.class);
        // The top-right button starts the scanner for a result.
        tap(home.findViewById(R.id.btnTopRightImage));
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // Sets up the scanner with Q1 as its result extra.
        Robolectric.buildActivity(QRCodeActivity.class, scan.putExtra(QRCodeActivity.EXTRA_RESULT, "Q1")).setup();
        Polling.waitStarted(home, PollingScanPollingStallActivity.class);
        // Returns the stall screen the home started; callers wait for its content themselves.
        return next(home, PollingScanPollingStallActivity.class);
    }

    @Test
    public void scannedStallTemporaryInspection() {
        PollingScanPollingStallActivity stall = scanUntasked(server);
        View root = stall.getWindow().getDecorView();
        waitFor(() -> text(root).contains("13900000001"));
        String shown = text(root);
        assertTrue(shown, shown.contains("临时巡检任务") && shown.contains("档位巡检") && shown.contains("Row 3")
                && shown.contains("Wang") && shown.contains("urgent") && shown.contains("Shop A") && shown.contains("Shop B"));
        // The scanned code is sent as hiddenCodeOrId.
        assertEquals("Q1", sent(server, "GET", "/api/inspect-record/point/temp/detail/v2").params.get("hiddenCodeOrId"));

        // A submit with no type chosen is refused first.
        tap(root, "提交");
        assertEquals("巡检类型不能空", ShadowToast.getTextOfLatestToast());
        tap(stall.findViewById(R.id.tv_type));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.first_dialog_wv)).setValue(1);
        // Confirms index 1 on the wheel, which chooses food.
        tap(Screens.sheet(wheel), "确定");
        assertTrue(text(root).contains("food"));

        // the shop item asks for a photo; then Shop B is taken out and the photo stays with the shop item
        tap(root, "提交");
        assertEquals("表单图片必须上传", ShadowToast.getTextOfLatestToast());
        // The refused submit sent no record.
        assertNull(sent(server, "POST", "/api/inspect-record/add/result"));
        View shopSection = stall.findViewById(R.id.fragment_site_shop);
        assertEquals(View.VISIBLE, shopSection.getVisibility());
        // Takes a photo for the first shop item's grid.
        Polling.shoot(stall, Polling.<View>all(shopSection, R.id.mgv_pic).get(0));
        BooleanSupplier onePhoto = () -> Polling.all(Polling.<View>all(shopSection, R.id.mgv_pic).get(0), R.id.iv_delete)
                .stream().filter(View::isShown).count() == 1;
        waitFor(onePhoto); // the upload's answer has been handled
        // Taps the second shop row, and the next wait checks that the photo is still attached to
        // the shop item.
        tap(((RecyclerView) stall.findViewById(R.id.rv_list)).getChildAt(1));
        waitFor(onePhoto);
        tap(root, "提交");
        waitFor(() -> sent(server, "POST", "/api/inspect-record/add/result") != null);

        JSONObject body = JSONObject.parseObject(sent(server, "POST", "/api/inspect-record/add/result").body);
        assertEquals("inspectRecordCategory_temporary", body.getString("taskCategory"));
        assertEquals("L1", body.getString("taskLevel"));
        assertEquals("TY2", body.getString("taskTypeId"));
        JSONArray objects = body.getJSONArray("recordPointRequests").getJSONObject(0).getJSONArray("recordObjectRequests");
        // Two objects are posted: O1 and the one shop left, S1.
        assertEquals(2, objects.size());
        assertEquals("O1", objects.getJSONObject(0).getString("inspectObjectId"));
        JSONObject shopObject = objects.getJSONObject(1);
        assertEquals("S1", shopObject.getString("inspectObjectId"));
        JSONObject standard = shopObject.getJSONArray("recordStandardRequests").getJSONObject(0);
        // The shop's standard is posted with standardCategory 2.
        assertEquals("2", standard.getString("standardCategory"));
        // fileIds carries F7 from the upload answer.
        assertEquals("F7", standard.getJSONArray("recordItemRequests").getJSONObject(0).getString("fileIds"));

        Polling.waitStarted(stall, PollingTaskResultActivity.class);
        Intent result = shadowOf(stall).getNextStartedActivity();
        assertEquals(PollingTaskResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives R9 from the submit answer as inspectRecordId.
        assertEquals("R9", JSONObject.parseObject(result.getStringExtra("json")).getString("inspectRecordId"));
    }
}
