/*
 * Robolectric tests of edge rules in the inspection screens. Each test registers canned JSON
 * answers per path on the BackendServer from setUp, then reaches its screen through a push or scan
 * helper from the sibling test classes. It taps through the UI and checks the requests the server
 * recorded, which it reads back with sent. setUp signs in and calls Polling.grant before any
 * screen opens, and tearDown calls Polling.closeAll after every test.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.sent;
import static org.junit.Assert.assertEquals;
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
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.king.zxing.activity.QRCodeActivity;
import com.sytador.monitor.model.UserChoose;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The rules and error paths the inspection jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PollingRulesTest {
    /**
     * Assigned anew in setUp before every test, and the assertions read the requests recorded on
     * it.
     */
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
    }

    /** Coming back to a task keeps its team as it is; a scanned code that is no point of the task opens nothing. */
    @Test
    public void taskTeamOnReturnAndForeignCode() {
        // Serves task 11 with two timeline points and team ids 3 and 8, which the two-row and
        // two-member checks below rely on.
        PollingTaskDetailTest.answerTask(server);
        // A null data payload is the answer for a code that belongs to no point of the task.
        server.answer("GET", "/api/qr-code/scan/record/point", "{\"code\":200,\"data\":null}");
        // The "11" argument is the id of the task answerTask serves; the other arguments are
        // passed as they stand.
        JumpUtil.msgJump(RuntimeEnvironment.getApplication(), "2", "1", "11", "", 0, "0");
        // Polling.open returns the controller rather than the activity, so the test can pause and
        // resume this same screen below.
        ActivityController<PollingTaskDescActivity> c = Polling.open(null, PollingTaskDescActivity.class);
        PollingTaskDescActivity task = c.get();
        RecyclerView points = task.findViewById(R.id.mlv_work);
        waitFor(() -> points.getChildCount() == 2);
        // Leaves the task and comes back; the team must still show two members afterwards.
        c.pause().resume();
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/api/inspect-record/point/trace/11")).count() == 2); // the task's answer has been handled (its handler asks for the points)
        // Only shown tv_work_dbr views count, so two means the two members from teamMemberIds with
        // no extra rows added by the return.
        assertEquals(2, Polling.all(task.findViewById(R.id.myGridView), R.id.tv_work_dbr).stream().filter(View::isShown).count());
        // The list passed to the member picker must also still hold two entries, so the return
        // neither doubled nor dropped the team.
        tap(task.getWindow().getDecorView(), "添加");
        List<UserChoose> team = (List<UserChoose>) shadowOf(task).getNextStartedActivityForResult().intent
                .getBundleExtra("userMap").getSerializable("list");
        assertEquals(2, team.size());

        // The second timeline row is the uninspected point, which is the row with the scan button.
        tap(points.getChildAt(1), "扫码巡检");
        Intent scan = shadowOf(task).getNextStartedActivityForResult().intent;
        // Sets up the scanner from the intent the task started, with Q9 as its result extra.
        Robolectric.buildActivity(QRCodeActivity.class, scan.putExtra(QRCodeActivity.EXTRA_RESULT, "Q9")).setup();
        waitFor(() -> sent(server, "GET", "/api/qr-code/scan/record/point") != null
                && com.dratelix.rudez.npmarket.util.LoadingDialogUtil.getInstance() == null); // the scan's answer has been handled (its loading dialog closed)
        // The scanned code must reach the server as qrHiddenCode.
        assertEquals("Q9", sent(server, "GET", "/api/qr-code/scan/record/point").params.get("qrHiddenCode"));
        Intent opened = shadowOf(task).peekNextStartedActivity();
        // Either nothing was started or only another scanner was, so no point screen opens for a
        // code outside the task.
        assertTrue(opened == null || opened.getComponent().getClassName().equals(QRCodeActivity.class.getName()));
    }

    /** Several shops of a stall point inspected together: every other shop's point gets the shop entry too. */
    @Test
    public void officialStallWithSeveralShops() {
        PollingTaskDetailTest.answerTask(server);
        // answerTask serves point P1, so rewriting shop A's point id from P-S1 to P1 places shop A
        // on the scanned point, while S2 and S3 keep P-S2 and P-S3.
        String shopA = PollingTemporaryTest.shop("S1", "Stall 1", "\"textFlag\":false").replace("P-S1", "P1");
        StallRecordsTest.answerStall(server, shopA + "," + PollingTemporaryTest.shop("S2", "ShopB", "\"textFlag\":false")
                + "," + PollingTemporaryTest.shop("S3", "ShopC", "\"textFlag\":false"));
        server.answer("POST", "/api/inspect-record/add/result", "{\"code\":200,\"data\":null}");
        PollingTaskPollingStallActivity stall = StallRecordsTest.openStall();
        String shown = text(stall.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Wang") && shown.contains("ShopB") && shown.contains("ShopC"));
        // After this tap on the third shop row, the payload holds only S1 and S2, and only P-S2
        // gets a point entry of its own, so the tap leaves S3 out.
        tap(((RecyclerView) stall.findViewById(R.id.rv_list)).getChildAt(2));
        tap(stall.getWindow().getDecorView(), "提交");
        waitFor(() -> sent(server, "POST", "/api/inspect-record/add/result") != null);

        JSONArray points = JSONObject.parseObject(sent(server, "POST", "/api/inspect-record/add/result").body)
                .getJSONArray("recordPointRequests");
        // Two point entries are expected: the scanned point, and then P-S2 for the only other shop
        // still selected.
        assertEquals(2, points.size());
        JSONArray scanned = points.getJSONObject(0).getJSONArray("recordObjectRequests");
        assertEquals("O1", scanned.getJSONObject(0).getString("inspectObjectId"));
        // The selected shops are joined into one comma-separated id in row order, giving S1,S2.
        assertEquals("S1,S2", scanned.getJSONObject(1).getString("inspectObjectId"));
        assertEquals("P-S2", points.getJSONObject(1).getString("inspectPointId"));
        JSONArray other = points.getJSONObject(1).getJSONArray("recordObjectRequests");
        assertEquals(1, other.size());
        // The other shop's point carries only the shared shop entry and not stall object O1.
        assertEquals("S1,S2", other.getJSONObject(0).getString("inspectObjectId"));
        // A successful submit moves on to the result screen.
        Polling.waitStarted(stall, PollingTaskResultActivity.class);
    }

    /** A point photo taken away: the photo left still opens the preview, not the camera. */
    @Test
    public void photoLeftAfterDeleteOpensPreview() {
        // An untasked point with one object, Pump, whose textFlag is false.
        server.answer("GET", "/api/inspect-record/point/temp/detail/v2", "{\"code\":200,\"data\":{\"pointDetailResponse\":{"
                + Polling.info("point") + ",\"inspectRecordObjectList\":[" + Polling.object("O1", "Pump", "\"textFlag\":false")
                + "]}}}");
        server.answer("GET", "/api/dict-datas/graph", "{\"code\":200,\"data\":[{\"name\":\"urgent\",\"code\":\"L1\"}]}");
        // Every upload returns id F1 and path up/f1.jpg, so both photos share that path and one
        // DELETE answer serves whichever photo is removed.
        server.answer("POST", "/api/upload", "{\"code\":200,\"data\":{\"id\":\"F1\",\"path\":\"up/f1.jpg\"}}");
        server.answer("DELETE", "/api/files/F1", "{\"code\":200,\"data\":null}");
        PollingScanPollingStallActivity stall = PollingTemporaryTest.scanUntasked(server);
        waitFor(() -> text(stall.getWindow().getDecorView()).contains("Item Pump"));
        // Takes two photos one at a time and waits for each upload, so fileIds grows to 1 and then
        // to 2.
        for (int shot = 1; shot <= 2; shot++) {
            Polling.shoot(stall, stall.mgv_pic);
            // A copy of shot is needed because the lambda may only capture an effectively final
            // local.
            int n = shot;
            waitFor(() -> stall.fileIds.size() == n); // the upload's answer has been handled
        }
        // With two photos the grid has three iv_addPic cells, and each delete is expected to
        // remove one.
        assertEquals(3, Polling.all(stall.mgv_pic, R.id.iv_addPic).size());
        // Deletes the first photo, which sends DELETE for its id F1.
        tap(Polling.all(stall.mgv_pic, R.id.iv_delete).get(0));
        waitFor(() -> sent(server, "DELETE", "/api/files/F1") != null);
        waitFor(() -> Polling.all(stall.mgv_pic, R.id.iv_addPic).size() == 2);
        // The first cell now holds the remaining photo, so tapping it must open the preview with
        // that photo's path rather than the camera.
        tap(Polling.all(stall.mgv_pic, R.id.iv_addPic).get(0));
        Intent next = shadowOf(stall).getNextStartedActivity();
        assertEquals(PicPreviewActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one url is expected, so the deleted photo is also gone from the preview list.
        assertEquals(new ArrayList<>(java.util.Collections.singletonList("up/f1.jpg")), next.getStringArrayListExtra("url"));
    }

    /** Two abnormal objects, the second description reached with the keyboard's next key: each text stays with its item. */
    @Test
    public void descriptionReachedByNextKeyStaysWithItsItem() {
        PollingTaskDetailTest.answerTask(server);
        // Both objects have textFlag true, so each one can take a written description.
        server.answer("GET", "/api/qr-code/scan/record/point", "{\"code\":200,\"data\":{" + Polling.info("point")
                + ",\"inspectRecordObjectList\":[" + Polling.object("O1", "Pump", "\"textFlag\":true") + ","
                + Polling.object("O2", "Door", "\"textFlag\":true") + "]}}");
        server.answer("POST", "/api/inspect-record/add/result", "{\"code\":200,\"data\":null}");
        PollingTaskDescActivity task = PollingTaskDetailTest.openFromPush();
        tap(((RecyclerView) task.findViewById(R.id.mlv_work)).getChildAt(1), "扫码巡检");
        Intent scan = shadowOf(task).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(QRCodeActivity.class, scan.putExtra(QRCodeActivity.EXTRA_RESULT, "Q1")).setup();
        Polling.waitStarted(task, PollingTaskPollingActivity.class);
        // Takes the point screen that the task started after the scan.
        PollingTaskPollingActivity point = Polling.next(task, PollingTaskPollingActivity.class);
        View root = point.getWindow().getDecorView();
        waitFor(() -> text(root).contains("Item Door"));
        // Taps the second choice in each object's result list, which the test expects to bring up
        // one et_content box per object.
        tap(Polling.<RecyclerView>all(root, R.id.mgv_result).get(0).getChildAt(1));
        tap(Polling.<RecyclerView>all(root, R.id.mgv_result).get(1).getChildAt(1));

        List<EditText> boxes = Polling.all(root, R.id.et_content);
        // Types into the first box, then focuses the second before setting its text, so the second
        // description is entered after focus has moved the way the next key moves it.
        Polling.type(boxes.get(0), "cracked");
        boxes.get(1).requestFocus();
        boxes.get(1).setText("loose");
        tap(root, "提交");
        waitFor(() -> sent(server, "POST", "/api/inspect-record/add/result") != null);
        JSONArray objects = JSONObject.parseObject(sent(server, "POST", "/api/inspect-record/add/result").body)
                .getJSONArray("recordPointRequests").getJSONObject(0).getJSONArray("recordObjectRequests");
        // Each description must land in its own object's item, in object order.
        assertEquals("cracked", item(objects, 0).getString("errorDesc"));
        assertEquals("loose", item(objects, 1).getString("errorDesc"));
    }

    /**
     * Reads the first item of the first standard of object i, which is where each object's
     * description is expected to land.
     */
    private static JSONObject item(JSONArray objects, int i) {
        return objects.getJSONObject(i).getJSONArray("recordStandardRequests").getJSONObject(0)
                .getJSONArray("recordItemRequests").getJSONObject(0);
    }
}
