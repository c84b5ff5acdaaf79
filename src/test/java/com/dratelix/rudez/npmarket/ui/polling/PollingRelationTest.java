/*
 * Walks an associated inspection starting from a result screen built by hand: choose a device of
 * area A1, fill the relation form for it and submit. setUp answers the device page, D1's object
 * detail, single-entry level and type lists, and the submit. pick opens one of the form's wheel
 * sheets and confirms it, and since each list has one entry, confirming selects that entry. The
 * test then checks the submitted body for the level, point, object and item result.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.next;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J16: from an inspection's result screen, a device of the same area gets an associated inspection. */
@RunWith(RobolectricTestRunner.class)
public class PollingRelationTest {
    private BackendServer server;

    @After
    public void tearDown() {
        Polling.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        PollingListTest.signIn();
        Polling.grant();
        // Two devices in area A1; D1 comes first, so tapping row 0 chooses it.
        server.answer("GET", "/api/device/page", "{\"code\":200,\"data\":{\"pages\":1,\"total\":2,\"records\":["
                + "{\"id\":\"D1\",\"name\":\"Pump 1\",\"code\":\"C-1\",\"areaAdress\":\"East gate\",\"areaId\":\"A1\","
                + "\"areaName\":\"Market/East\",\"departMentName\":\"Works\"},"
                + "{\"id\":\"D2\",\"name\":\"Fan 2\",\"code\":\"C-2\",\"areaId\":\"A1\",\"areaName\":\"Market/East\"}]}}");
        // D1's detail has one standard with the item Seal, whose second result, leaking, is an
        // error.
        server.answer("GET", "/api/inspect-point/detail/D1/object", "{\"code\":200,\"data\":{\"id\":\"D1\","
                + "\"inspectObjectName\":\"Pump 1\",\"objectCategory\":\"asset\",\"qrcodeId\":\"QD1\",\"inspectStandards\":[{"
                + "\"id\":\"S1\",\"standardName\":\"Pump check\",\"tempAddFlag\":false,\"inspectItems\":[{\"id\":\"I1\","
                + "\"inspectItemName\":\"Seal\",\"textFlag\":true,\"resultResponses\":["
                + "{\"itemName\":\"ok\",\"itemValue\":\"1\",\"errorFlag\":false,\"dangerFlag\":false},"
                + "{\"itemName\":\"leaking\",\"itemValue\":\"0\",\"errorFlag\":true,\"dangerFlag\":false}]}]}]}}");
        // The only level, L3, is what the level wheel confirms and what the body sends as
        // taskLevel.
        server.answer("GET", "/api/dict-datas/graph", "{\"code\":200,\"data\":[{\"name\":\"common\",\"code\":\"L3\"}]}");
        server.answer("GET", "/api/inspect-category/list", "{\"code\":200,\"data\":[{\"id\":\"TY1\",\"typeName\":\"fire\"}]}");
        // The submit is answered with R10 as its data.
        server.answer("POST", "/api/inspect-record/add/result", "{\"code\":200,\"data\":\"R10\"}");
    }

    /**
     * Uses current, so it may only be called after the relation screen has opened.
     */
    private void pick(int field) {
        tap(current.findViewById(field));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // the wheel sheet is placed below the screen (its y is the display height), where Robolectric leaves it no width
        tap(Screens.sheet(d), "确定");
    }

    /**
     * The relation screen under test, set once it opens so that pick can reach its fields.
     */
    private PollingScanPollingRelationActivity current;

    @Test
    public void deviceOfTheAreaInspected() {
        // errJson is an empty array, so this result screen carries no errors.
        Intent done = new Intent().putExtra("areaId", "A1").putExtra("errJson", "[]")
                .putExtra("json", "{\"inspectRecordId\":\"11\",\"inspectPointId\":\"P1\",\"areaId\":\"A1\"}");
        // the result screen as the official inspection opens it (PollingInspectTest checks those extras);
        // that inspection screen also leaves its task's name here
        com.dratelix.rudez.npmarket.commonmodel.Constants.taskName = "Night round";
        PollingTaskResultActivity result = Polling.build(PollingTaskResultActivity.class, done).get();
        // 关联巡检 opens the device chooser for the areaId extra A1.
        tap(result.getWindow().getDecorView(), "关联巡检");
        PollingChooseObjectNewActivity choose = next(result, PollingChooseObjectNewActivity.class);
        RecyclerView devices = choose.findViewById(R.id.rc_list);
        waitFor(() -> text(devices).contains("Fan 2"));
        // The device page query is limited to area A1.
        assertEquals("A1", sent(server, "GET", "/api/device/page").params.get("areaId"));
        // Row 0 is D1, Pump 1.
        tap(devices.getChildAt(0));
        tap(choose.getWindow().getDecorView(), "确定");

        current = next(choose, PollingScanPollingRelationActivity.class);
        View root = current.getWindow().getDecorView();
        waitFor(() -> text(root).contains("Seal"));
        assertTrue(text(root), text(root).contains("关联巡检") && text(root).contains("资产巡检") && text(root).contains("Pump 1"));

        // A submit with no level chosen shows the level toast.
        tap(root, "提交");
        assertEquals("巡检级别不能空", ShadowToast.getTextOfLatestToast());
        pick(R.id.tv_level);
        pick(R.id.tv_type);
        // The form has one item, so grid 0 holds its results, and child 1 is leaking.
        RecyclerView results = Polling.<RecyclerView>all(root, R.id.mgv_result).get(0);
        tap(results.getChildAt(1));
        tap(root, "提交");
        assertEquals("表单信息未填完", ShadowToast.getTextOfLatestToast());
        // As on the official form, an error result without a description blocks the submit.
        assertNull(sent(server, "POST", "/api/inspect-record/add/result"));
        Polling.type(Polling.<EditText>all(root, R.id.et_content).get(0), "drips");
        tap(root, "提交");
        waitFor(() -> sent(server, "POST", "/api/inspect-record/add/result") != null);

        JSONObject body = JSONObject.parseObject(sent(server, "POST", "/api/inspect-record/add/result").body);
        assertEquals("L3", body.getString("taskLevel"));
        JSONObject point = body.getJSONArray("recordPointRequests").getJSONObject(0);
        // The device id D1 is sent as both the point id and the object id.
        assertEquals("D1", point.getString("inspectPointId"));
        JSONObject object = point.getJSONArray("recordObjectRequests").getJSONObject(0);
        assertEquals("D1", object.getString("inspectObjectId"));
        JSONObject item = PollingInspectTest.item(object);
        assertEquals("leaking", item.getString("itemResultName"));
        assertEquals("drips", item.getString("errorDesc"));
        // The success toast follows the answer, and the screen then finishes.
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(current.isFinishing());
    }
}
