/*
 * Checks the record screen of an already inspected point, reached from a task's detail screen that
 * PollingTaskDetailTest.openFromPush opens. setUp adds a point/detail/both answer with a check
 * note, one file, an answered object and a shops object. It also adds a POST list answer with one
 * entry, T1 named Leak. Each test taps 巡检记录 on the first point row and reads the record screen's
 * text.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.next;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairDescActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** J17: an inspected point's record: point facts, results of the object and of the shops, tickets. */
@RunWith(RobolectricTestRunner.class)
public class PollingRecordTest {
    private BackendServer server;

    @After
    public void tearDown() {
        Polling.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        PollingListTest.signIn();
        PollingTaskDetailTest.answerTask(server);
        // Flags for an item already answered: result broken, marked as an error, with the
        // description cracked.
        String answered = "\"textFlag\":true,\"itemResultName\":\"broken\",\"errorValueFlag\":true,\"errorDesc\":\"cracked\"";
        // The shops object has id S1,S2 and name ShopA ShopB, and its object type is changed from
        // T1 to gear; the first object keeps T1.
        server.answer("GET", "/api/inspect-record/point/detail/both", "{\"code\":200,\"data\":{" + Polling.info("gear")
                .replace("\"inspectCheckDesc\":\"\"", "\"inspectCheckDesc\":\"smoke smell\",\"files\":[{\"id\":\"F1\",\"path\":\"up/f1.jpg\"}]")
                + ",\"inspectRecordObjectList\":[" + category(Polling.object("O1", "Pump", answered), "1") + ","
                + category(Polling.object("S1,S2", "ShopA ShopB", "\"textFlag\":false,\"itemResultName\":\"ok\""), "2")
                .replace("\"T1\"", "\"gear\"") + "]}}");
        server.answer("POST", "/api/common/inspect/ticket", "{\"code\":200,\"data\":[{\"id\":\"T1\",\"name\":\"Leak\"}]}");
    }

    /** An object recorded without a type: the record still opens, labelled as a stall inspection. */
    @Test
    public void objectWithoutType() {
        // Replaces the setUp answer with a single object that has no inspectObjectType field.
        server.answer("GET", "/api/inspect-record/point/detail/both", "{\"code\":200,\"data\":{" + Polling.info("gear")
                + ",\"inspectRecordObjectList\":[" + category(Polling.object("O1", "Pump", "\"textFlag\":false,\"itemResultName\":\"ok\"")
                .replace("\"inspectObjectType\":\"T1\",", ""), "1") + "]}}");
        PollingTaskDescActivity task = PollingTaskDetailTest.openFromPush();
        tap(((RecyclerView) task.findViewById(R.id.mlv_work)).getChildAt(0), "巡检记录");
        PollingDescActivity record = next(task, PollingDescActivity.class);
        View root = record.getWindow().getDecorView();
        waitFor(() -> text(root).contains("Item Pump"));
        assertTrue(text(root), text(root).contains("档位巡检"));
    }

    /**
     * Adds standardCategory as the object's first field by replacing only the first brace. For
     * example, category(x, "2") turns {"inspectObjectId"... into
     * {"standardCategory":"2","inspectObjectId"..., and the standard's own standardCategory is
     * left untouched.
     */
    static String category(String object, String c) {
        return object.replaceFirst("\\{", "{\"standardCategory\":\"" + c + "\",");
    }

    @Test
    public void inspectedPointRecord() {
        PollingTaskDescActivity task = PollingTaskDetailTest.openFromPush();
        RecyclerView points = task.findViewById(R.id.mlv_work);
        tap(points.getChildAt(0), "巡检记录");
        PollingDescActivity record = next(task, PollingDescActivity.class);
        View root = record.getWindow().getDecorView();
        // Waiting for both cracked and Leak means the record and the Leak list have both been
        // shown.
        waitFor(() -> text(root).contains("cracked") && text(root).contains("Leak"));
        BackendServer.Recorded asked = sent(server, "GET", "/api/inspect-record/point/detail/both");
        // The record request carries record 11, point P1 and the official task category.
        assertEquals("11", asked.params.get("inspectRecordId"));
        assertEquals("P1", asked.params.get("pointId"));
        assertEquals("inspectRecordCategory_official", asked.params.get("taskCategory"));
        String shown = text(root);
        // The shop names are shown one per line, while the item name keeps its space.
        assertTrue(shown, shown.contains("Night round") && shown.contains("urgent") && shown.contains("Row 3")
                && shown.contains("smoke smell") && shown.contains("（Pump）") && shown.contains("Item Pump")
                && shown.contains("ShopA\nShopB") && shown.contains("Item ShopA ShopB"));

        // Tapping Leak opens its detail with the id T1 from the list answer.
        tap(record.findViewById(R.id.mlv_work), "Leak");
        Intent ticket = shadowOf(record).getNextStartedActivity();
        assertEquals(WorkRepairDescActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("T1", ticket.getStringExtra("id"));
    }
}
