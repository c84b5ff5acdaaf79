/*
 * Robolectric tests of the fine screens, driven through Flow helpers that open an applet, follow
 * started activities and hand picker results back. setUp resets the scripted server, stores a
 * token, grants the camera permission, and scripts the fine types, the upload and the fine
 * submission used by the tests. The tests cover listing, searching and tab switching with the
 * detail and collect screens, and a fine started from an inspection result. They also cover a
 * manual fine whose subject, source and linked task come from pickers, and paging in the owner
 * picker. sentFine waits for the submission and parses its JSON body.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.applet;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.forResult;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.giveBack;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.next;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.ok;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.page;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.Screens;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.inspector.Flow;
import com.dratelix.rudez.npmarket.ui.inspector.InspectorResultActivity;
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

/** J21: unpaid and paid fines with their detail and collecting; a fine from an inspection; a manual fine for a stall owner. */
@RunWith(RobolectricTestRunner.class)
public class PenaltyTest {
    /**
     * Two fine categories with their items. Only the first item has a preset amount of 50, so
     * typing 20.5 for the second gives the 70.5 total checked later.
     */
    static final String TYPES = "[{punishTypeCode:'punishCategory_check',punishTypeName:'来货稽查',punishItems:["
            + "{id:'i1',punishItem:'无证经营',punishItemId:'pi1',punishMoney:50},{id:'i2',punishItem:'缺斤少两',punishItemId:'pi2'}]},"
            + "{punishTypeCode:'punishCategory_inspect',punishTypeName:'巡检',punishItems:[{id:'i3',punishItem:'占道',punishItemId:'pi3'}]}]";
    private BackendServer server;

    @After
    public void tearDown() {
        // Flow.closeAll ends the activities opened through Flow so that later tests start without
        // them.
        Flow.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("tok");
        // The camera permission is granted up front so that takePhoto can go straight through the
        // camera step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        server.answer("GET", "/api/care-punish-type/list", ok(TYPES));
        server.answer("POST", "/api/upload", ok("{id:'f3',path:'up/f3.jpg'}"));
        server.answer("POST", "/api/care-punish-record/add", ok("null"));
    }

    /**
     * row is an adapter position, and its view holder must already be bound. The touch and focus
     * come before setText, so the field is in the state a user's tap leaves it in when the text
     * changes.
     */
    static void typeAmount(RecyclerView items, int row, String amount) {
        EditText et = items.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_count);
        et.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        et.requestFocus();
        et.setText(amount);
    }

    /**
     * Waits until a fine submission has been recorded, then returns the first such request's body
     * parsed as JSON.
     */
    JSONObject sentFine() {
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/api/care-punish-record/add")));
        return JSONObject.parseObject(server.requests().stream()
                .filter(r -> r.path.equals("/api/care-punish-record/add")).findFirst().get().body);
    }

    @Test
    public void unpaidAndPaidListsDetailAndCollecting() {
        // The "@punishStatus=0" suffix scripts this answer for the unpaid list only.
        server.answer("GET", "/api/care-punish-record/page@punishStatus=0", page("{id:'9',punishObjectName:'张三',"
                + "punishFromName:'来货稽查',punishTotal:70.5,exeUserName:'李四',createTime:'2024-01-05'}"));
        server.answer("GET", "/api/care-punish-record/9", ok("{punishDesc:'无证',punishObjectName:'张三',exeUserName:'李四',"
                + "punishFromName:'来货稽查',punishTotal:70.5,punishDetail:[{punishItem:'无证经营',punishMoney:70.5}],files:[]}"));
        PenaltyActivity penalty = applet(PenaltyActivity.class, "app_penalty_management");
        RecyclerView list = penalty.findViewById(R.id.listView);
        waitFor(() -> text(list).contains("对张三的来货稽查处罚单"));
        // The unpaid row shows the total with the 元 unit and offers a "收款" button.
        assertTrue(text(list), text(list).contains("70.5元") && text(list).contains("收款"));
        EditText search = penalty.findViewById(R.id.et_search);
        search.setText("张");
        // The search runs on the IME send action and sends the typed text as punishObjectName.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> server.requests().stream().anyMatch(r -> "张".equals(r.params.get("punishObjectName"))));
        ((TabLayout) penalty.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Switching to tab 1 asks for punishStatus 1 and keeps the search term in the request.
        waitFor(() -> server.requests().stream().anyMatch(r -> "1".equals(r.params.get("punishStatus"))
                && "张".equals(r.params.get("punishObjectName"))));
        ((TabLayout) penalty.findViewById(R.id.tabLayout)).getTabAt(0).select();

        // Tapping the row title opens the detail screen, whose sum and items come from the detail
        // answer for id 9.
        tap(list, "对张三的来货稽查处罚单");
        PenaltyDescActivity desc = next(PenaltyDescActivity.class);
        waitFor(() -> text(desc.findViewById(R.id.tv_sum)).equals("70.5"));
        assertTrue(text(desc.getWindow().getDecorView()).contains("无证经营"));

        // "收款" opens the collecting screen, and its "返回" button must finish it.
        tap(list, "收款");
        PenaltyCollActivity coll = next(PenaltyCollActivity.class);
        tap(coll.getWindow().getDecorView(), "返回");
        assertTrue(coll.isFinishing());
    }

    @Test
    public void fineFromAnInspectionResult() throws Exception {
        JSONObject json = new JSONObject();
        // businessId carries embedded quotes, yet the submission below must send the bare 7.
        json.put("businessId", "\"7\"");
        json.put("punishFrom", "来货稽查");
        json.put("punishObjectId", "");
        json.put("carNo", "京A1");
        json.put("punishTypeCode", "punishCategory_check");
        json.put("punishObjectCategory", "驾驶员");
        json.put("punishObjectName", "张三");
        Activity result = Robolectric.buildActivity(InspectorResultActivity.class,
                new Intent().putExtra("json", json.toJSONString())).setup().get();
        tap(result.getWindow().getDecorView(), "稽查罚款");

        PenaltyAddActivity add = next(PenaltyAddActivity.class);
        RecyclerView items = add.findViewById(R.id.rv_list);
        // Items are shown numbered, so the second item appears as "2、缺斤少两" once the types have
        // loaded.
        waitFor(() -> text(items).contains("2、缺斤少两"));
        assertEquals("来货稽查", text(add.findViewById(R.id.tv_source)));
        // Row 1 has no preset amount; with row 0's preset of 50, the sum becomes 50 + 20.5 = 70.5.
        typeAmount(items, 1, "20.5");
        waitFor(() -> text(add.findViewById(R.id.tv_sum)).equals("70.5"));
        ((EditText) add.findViewById(R.id.et_desc)).setText("无证且短秤");
        // The upload answer carries file id f3, which the screen keeps in fileIds and later sends.
        takePhoto(add, add.findViewById(R.id.mgv_pic));
        waitFor(() -> add.fileIds.size() == 1); // the upload's answer has been handled
        tap(add.getWindow().getDecorView(), "提交");

        JSONObject sent = sentFine();
        assertEquals("7", sent.getString("businessId"));
        // punishFrom is sent as the category code from the intent's punishTypeCode, not the
        // display name given as punishFrom.
        assertEquals("punishCategory_check", sent.getString("punishFrom"));
        assertEquals("张三", sent.getString("punishObjectName"));
        assertEquals("无证且短秤", sent.getString("punishDesc"));
        // The total is compared as a float within 0.001 because 70.5 travels as a JSON number.
        assertEquals(70.5f, sent.getFloatValue("punishTotal"), 0.001);
        assertEquals("[\"f3\"]", sent.getJSONArray("fileIds").toJSONString());
        // The second detail row keeps the amount exactly as typed.
        assertEquals("20.5", sent.getJSONArray("punishDetail").getJSONObject(1).getString("punishMoney"));
        waitFor(add::isFinishing);
        // A successful submission finishes the add screen and opens the result screen.
        next(PenaltyAddResultActivity.class);
    }

    @Test
    public void manualFineForAStallOwner() throws Exception {
        server.answer("GET", "/api/care-punish-record/page", page());
        server.answer("GET", "/api/basic-shop-boss/page", page("{id:'b1',name:'赵六',phone:'135',cardNo:'x'}"));
        server.answer("GET", "/api/care-check-record/page", page("{id:'c8',carNo:'京C3',purchaseReport:{carNo:'京C3',goods:[]}}"));
        PenaltyActivity penalty = applet(PenaltyActivity.class, "app_penalty_management");
        tap(penalty.getWindow().getDecorView(), "添加罚单");
        PenaltyAddToActivity add = next(PenaltyAddToActivity.class);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/api/care-punish-type/list")));
        // Submitting with nothing filled checks the subject first; the linked task is checked only
        // after an owner is chosen, as the two toasts show.
        tap(add.getWindow().getDecorView(), "提交");
        assertEquals("接受主体不能空", ShadowToast.getTextOfLatestToast());

        tap(add.getWindow().getDecorView(), "接受主体");
        // forResult follows the picker started for a result, and giveBack later returns its result
        // to the add screen.
        PenaltyChooseActivity owners = forResult(add, PenaltyChooseActivity.class);
        RecyclerView rows = owners.findViewById(R.id.rv_list);
        waitFor(() -> text(rows).contains("赵六"));
        tap(rows, "赵六");
        tap(owners.findViewById(R.id.tv_ok));
        giveBack(add, owners);
        assertEquals("赵六", text(add.findViewById(R.id.tv_own)));
        tap(add.getWindow().getDecorView(), "提交");
        assertEquals("关联任务不能空", ShadowToast.getTextOfLatestToast());
        // Opening the picker again and confirming with no new pick must leave the earlier owner in
        // place.
        tap(add.getWindow().getDecorView(), "接受主体");
        PenaltyChooseActivity again = forResult(add, PenaltyChooseActivity.class);
        tap(again.findViewById(R.id.tv_ok));
        giveBack(add, again);
        assertEquals("赵六", text(add.findViewById(R.id.tv_own)));

        tap(add.getWindow().getDecorView(), "罚单来源");
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wv_floor)).setValue(0);
        tap(Screens.sheet(wheel), "确定");
        assertEquals("来货稽查", text(add.findViewById(R.id.tv_source)));
        RecyclerView items = add.findViewById(R.id.rv_list);
        waitFor(() -> text(items).contains("无证经营"));
        tap(add.getWindow().getDecorView(), "关联任务");
        // The linked task picker lists check records, and picking one shows its car number on the
        // add screen.
        PenaltyChooseInspectorActivity checks = forResult(add, PenaltyChooseInspectorActivity.class);
        RecyclerView done = checks.findViewById(R.id.rv_list);
        waitFor(() -> text(done).contains("京C3"));
        tap(done, "京C3");
        tap(checks.findViewById(R.id.tv_ok));
        giveBack(add, checks);
        assertEquals("京C3", text(add.findViewById(R.id.tv_rel_task)));
        // Row 0's preset of 50 is replaced by 30, which becomes the total sent.
        typeAmount(items, 0, "30");
        ((EditText) add.findViewById(R.id.et_desc)).setText("占道经营");
        takePhoto(add, add.findViewById(R.id.mgv_pic));
        waitFor(() -> add.fileIds.size() == 1); // the upload's answer has been handled
        // Counting list requests before submitting lets the wait below see the fine list being
        // requested again after the fine is saved.
        long lists = server.requests().stream().filter(r -> r.path.equals("/api/care-punish-record/page")).count();
        tap(add.getWindow().getDecorView(), "提交");

        JSONObject sent = sentFine();
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/api/care-punish-record/page")).count() > lists);
        // businessId is the chosen check record's id and punishObjectId is the owner's id, and the
        // object category is sent as "档主" for an owner picked here.
        assertEquals("c8", sent.getString("businessId"));
        assertEquals("b1", sent.getString("punishObjectId"));
        assertEquals("档主", sent.getString("punishObjectCategory"));
        assertEquals("占道经营", sent.getString("punishDesc"));
        assertEquals("[\"f3\"]", sent.getJSONArray("fileIds").toJSONString());
        assertEquals(30f, sent.getFloatValue("punishTotal"), 0.001);
        waitFor(add::isFinishing);
        next(PenaltyAddResultActivity.class);
    }

    @Test
    public void ownerSearchAfterASecondPageStartsAtPageOne() {
        // Pages 1 and 2 of owners are scripted separately; waiting for the second owner shows that
        // the picker has loaded page 2.
        server.answer("GET", "/api/basic-shop-boss/page", ok("{pages:2,total:2,records:[{id:'b1',name:'赵六',phone:'135',cardNo:'x'}]}"));
        server.answer("GET", "/api/basic-shop-boss/page@pageNum=2", ok("{pages:2,total:2,records:[{id:'b2',name:'钱七',phone:'136',cardNo:'y'}]}"));
        PenaltyChooseActivity owners = Robolectric.buildActivity(PenaltyChooseActivity.class).setup().get();
        RecyclerView rows = owners.findViewById(R.id.rv_list);
        waitFor(() -> text(rows).contains("钱七"));
        EditText search = owners.findViewById(R.id.et_search);
        search.setText("赵");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> server.requests().stream().anyMatch(r -> "赵".equals(r.params.get("name"))));
        // A new search must restart at pageNum 1 instead of continuing from page 2.
        assertEquals("1", server.requests().stream().filter(r -> "赵".equals(r.params.get("name")))
                .findFirst().get().params.get("pageNum"));
        tap(owners.findViewById(R.id.tv_ok));
        // Confirming without a selection must leave the picker open.
        assertFalse(owners.isFinishing());
    }
}
