/*
 * Robolectric tests that drive the stall records of an official inspection against a mocked
 * BackendServer. setUp answers the task, the point scan, the stall detail and the owner lookup,
 * and then opens the stall screen by scanning the task's point. Each test taps one stall link by
 * its index in OPTIONS, builds the screen that link started, then fills and submits forms. The
 * tests then check the requests the server recorded and the rows left in the local SQLite tables.
 * Hardware, employee and goods-price rows must stay local with no POST until the list screen's
 * submit, after which only the sent shop's rows are deleted.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.polling.Polling.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.sqlite.IProductOprator;
import com.dratelix.rudez.npmarket.sqlite.SaleDetailOprator;
import com.dratelix.rudez.npmarket.sqlite.StallConfigOprator;
import com.dratelix.rudez.npmarket.sqlite.WorkUserOprator;
import com.dratelix.rudez.npmarket.sqlite.entity.IProductTable;
import com.dratelix.rudez.npmarket.sqlite.entity.SaleDetailTable;
import com.dratelix.rudez.npmarket.sqlite.entity.StallConfigTable;
import com.dratelix.rudez.npmarket.ui.web.WebActivity;
import com.king.zxing.activity.QRCodeActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * J18: the stall records opened from a stall item of an official inspection: owner, sale directions, trace page;
 * hardware configuration, employees and goods prices kept in the local database until sent, cleared after.
 */
@RunWith(RobolectricTestRunner.class)
public class StallRecordsTest {
    /**
     * The order is load-bearing: answerStall emits the record items in this order and option()
     * taps the link at the same index, so index 2 is the facilities link and index 5
     * (merchantSource) is the trace link.
     */
    static final String[] OPTIONS = {"shopinfo", "saleDirect", "facilities", "employee", "ingoodsprice", "merchantSource"};
    /**
     * Replaced in every setUp by Backend.fresh(), so answers and recorded requests never leak
     * between tests.
     */
    private BackendServer server;
    /**
     * The stall inspection screen opened in setUp; option() finds the record links in its decor
     * view.
     */
    private Activity stall;

    @After
    public void tearDown() {
        Polling.closeAll();
    }

    @Before
    public void setUp() {
        // Order matters: the fresh server must exist before the task and stall answers are
        // registered. answerStall must run before openStall, because the scan reads the point and
        // detail answers.
        server = Backend.fresh();
        PollingListTest.signIn();
        Polling.grant();
        PollingTaskDetailTest.answerTask(server);
        answerStall(server, PollingTemporaryTest.shop("S1", "Shop A", "\"textFlag\":false"));
        stall = openStall();
    }

    /** Stall O1 ("Stall 1") at point P1 of task 11, its record items, and these shops at the point. */
    static void answerStall(BackendServer server, String shops) {
        // Items are joined by commas, and only the first gets an empty prefix because the builder
        // is still empty. For example, "shopinfo" yields inspectItemId "I-shopinfo" and funCode
        // "inspectItemOpt_shopinfo", with a single non-error result "ok".
        StringBuilder items = new StringBuilder();
        for (String o : OPTIONS) {
            items.append(items.length() == 0 ? "" : ",").append("{\"inspectItemId\":\"I-").append(o)
                    .append("\",\"inspectItemName\":\"").append(o).append("\",\"funCode\":\"inspectItemOpt_").append(o)
                    .append("\",\"recordResultResponses\":[{\"itemName\":\"ok\",\"errorFlag\":false,\"dangerFlag\":false}]}");
        }
        // The scan answer fixes the qrcode id Q1, which the trace test later expects back as
        // hiddenCode.
        server.answer("GET", "/api/qr-code/scan/record/point", "{\"code\":200,\"data\":{\"defaultObjectInfo\":"
                + "{\"objectCategory\":\"gear\"},\"pointWithTaskInfo\":{\"qrcodeId\":\"Q1\"}}}");
        // The shops argument is spliced raw into allShops, so callers must pass comma-separated
        // JSON objects; the six items sit under stall O1 and standard S1.
        server.answer("GET", "/api/inspect-record/point/detail/v2", "{\"code\":200,\"data\":{\"pointDetailResponse\":{"
                + Polling.info("gear") + ",\"inspectRecordObjectList\":[{\"inspectObjectId\":\"O1\",\"inspectObjectName\":\"Stall 1\","
                + "\"inspectObjectType\":\"T1\",\"recordStandardResponses\":[{\"inspectStandardId\":\"S1\",\"inspectStandardName\":"
                + "\"Records\",\"tempAddFlag\":false,\"recordItemResponses\":[" + items + "]}]}]},\"allShops\":["
                + shops + "]}}");
        // The owner is looked up by the stall id O1; the owner test looks for the name and phone
        // from this answer.
        server.answer("GET", "/api/basic-shop-stall/boss/O1",
                "{\"code\":200,\"data\":{\"name\":\"Wang\",\"phone\":\"13900000001\",\"cardNo\":\"110105194912310021\"}}");
    }

    /** The task's uninspected point is scanned: a stall point opens the official stall inspection. */
    static PollingTaskPollingStallActivity openStall() {
        PollingTaskDescActivity task = PollingTaskDetailTest.openFromPush();
        // Row index 1 of the task list is the uninspected point; tapping its scan label starts the
        // scanner for a result, which is read on the next line.
        tap(((RecyclerView) task.findViewById(R.id.mlv_work)).getChildAt(1), "扫码巡检");
        Intent scan = shadowOf(task).getNextStartedActivityForResult().intent;
        // The scanner is built from the captured intent with EXTRA_RESULT "Q1", standing in for a
        // real camera scan.
        Robolectric.buildActivity(QRCodeActivity.class, scan.putExtra(QRCodeActivity.EXTRA_RESULT, "Q1")).setup();
        Polling.waitStarted(task, PollingTaskPollingStallActivity.class);
        // Waits until the task has started the stall screen, then builds that activity from the
        // started intent.
        PollingTaskPollingStallActivity a = Polling.next(task, PollingTaskPollingStallActivity.class);
        // "merchantSource" is the last item, so seeing its text means all six record links have
        // been rendered.
        waitFor(() -> text(a.getWindow().getDecorView()).contains("merchantSource"));
        return a;
    }

    /** Taps the record link of a stall item; the record screen opens for the stall. */
    private <T extends Activity> ActivityController<T> option(String code, Class<T> type) {
        // Links come back in view order, matching OPTIONS; for example, code "employee" gives
        // index 3.
        List<View> links = Polling.all(stall.getWindow().getDecorView(), R.id.tv_option);
        tap(links.get(java.util.Arrays.asList(OPTIONS).indexOf(code)));
        return open(stall, type);
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        return Polling.open(from, type);
    }

    /**
     * Sets the text directly, without key events, so any validation runs only when a button is
     * tapped.
     */
    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void ownerSaleDirectionsAndTrace() {
        // The dictionary offers two directions and the saved list already holds "local", so the
        // screen should start with one choice marked.
        server.answer("GET", "/api/dict-datas/graph@typeCode=saleDirect",
                "{\"code\":200,\"data\":[{\"name\":\"local\"},{\"name\":\"export\"}]}");
        server.answer("GET", "/api/basic-sale-direct/list", "{\"code\":200,\"data\":[{\"saleDirect\":\"local\"}]}");
        server.answer("POST", "/api/basic-sale-direct/add", "{\"code\":200,\"data\":null}");
        server.answer("GET", "/api/qr-code/url", "{\"code\":200,\"data\":\"http://trace.example/s/1\"}");

        RelationStallActivity owner = option("shopinfo", RelationStallActivity.class).get();
        waitFor(() -> text(owner.findViewById(R.id.rv_list)).contains("Wang"));
        assertTrue(text(owner.findViewById(R.id.rv_list)).contains("13900000001"));

        RelationStallOperateActivity directions = option("saleDirect", RelationStallOperateActivity.class).get();
        RecyclerView names = directions.findViewById(R.id.rv_list);
        // Tapping before the saved choices arrive could leave the selection without "local", and
        // the joined value would then differ.
        waitFor(() -> names.getChildCount() == 2 && directions.adapter.chooses.size() == 1); // the saved choices' answer has been handled
        // Row 1 is "export"; added to the saved "local", the submit sends "local,export" in
        // dictionary order.
        tap(names.getChildAt(1));
        tap(directions.getWindow().getDecorView(), "提交");
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendServer.Recorded add = sent(server, "POST", "/api/basic-sale-direct/add");
        assertEquals("local,export", add.params.get("saleDirect"));
        assertEquals("O1", add.params.get("shopId"));
        // The record id is the task's id 11 and the shop id is the stall id O1, not a shop from
        // allShops.
        assertEquals("11", add.params.get("inspectRecordId"));
        assertEquals("Night round", add.params.get("collectType"));

        // Index 5 (merchantSource) opens no screen of its own: it asks /api/qr-code/url with the
        // scanned Q1 and starts WebActivity with the returned url.
        tap(Polling.all(stall.getWindow().getDecorView(), R.id.tv_option).get(5));
        Polling.waitStarted(stall, WebActivity.class);
        Intent web = shadowOf(stall).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://trace.example/s/1", web.getStringExtra("url"));
        assertEquals("Q1", sent(server, "GET", "/api/qr-code/url").params.get("hiddenCode"));
    }

    @Test
    public void hardwareAndGoodsPricesKeptLocallyUntilSent() {
        // The server already lists Scale for O1; the later submit must send only the locally added
        // row.
        server.answer("GET", "/api/basic-facilities/list",
                "{\"code\":200,\"data\":[{\"id\":\"H1\",\"shopId\":\"O1\",\"name\":\"Scale\",\"num\":1,\"area\":2}]}");
        server.answer("POST", "/api/basic-facilities/batchadd", "{\"code\":200,\"data\":null}");
        ActivityController<RelationStallHardwareConfigActivity> hw = option("facilities", RelationStallHardwareConfigActivity.class);
        waitFor(() -> text(hw.get().findViewById(R.id.rv_list)).contains("Scale"));
        tap(hw.get().getWindow().getDecorView(), "添加配置");
        RelationStallHardwareConfigAddActivity add = open(hw.get(), RelationStallHardwareConfigAddActivity.class).get();
        fill(add, R.id.et_name, "Fridge");
        tap(add.getWindow().getDecorView(), "提交");
        // With the count left empty, submit is refused with a toast and the screen stays open.
        assertEquals("数量必须", ShadowToast.getTextOfLatestToast());
        fill(add, R.id.et_count, "2");
        fill(add, R.id.et_area, "1.5");
        tap(add.getWindow().getDecorView(), "提交");
        // Saving stores one row for O1 and finishes the screen, but sends nothing yet.
        assertTrue(add.isFinishing());
        assertEquals(1, StallConfigOprator.queryStallConfigTable("O1").size());
        assertNull(sent(server, "POST", "/api/basic-facilities/batchadd"));
        // Pausing and resuming reloads the list, which then shows the server row and the local row
        // together.
        hw.pause().resume();
        waitFor(() -> text(hw.get().findViewById(R.id.rv_list)).contains("Fridge"));
        assertTrue(text(hw.get().findViewById(R.id.rv_list)).contains("Scale"));
        tap(hw.get().getWindow().getDecorView(), "提交");
        waitFor(() -> sent(server, "POST", "/api/basic-facilities/batchadd") != null);
        JSONObject sentHw = JSONObject.parseObject(sent(server, "POST", "/api/basic-facilities/batchadd").body);
        assertEquals("O1", sentHw.getString("shopId"));
        // Only the local Fridge row is posted; the server's Scale row is not re-sent.
        assertEquals(1, sentHw.getJSONArray("facilitiesList").size());
        assertEquals("Fridge", sentHw.getJSONArray("facilitiesList").getJSONObject(0).getString("name"));
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful batch add deletes the sent local rows.
        assertTrue(StallConfigOprator.queryAll().isEmpty());

        server.answer("GET", "/api/basic-goods/tree", "{\"code\":200,\"data\":[{\"id\":\"G1\",\"name\":\"Apple\"}]}");
        server.answer("GET", "/api/basic-province-city/tree", "{\"code\":200,\"data\":[{\"id\":\"C1\",\"name\":\"Hebei\"}]}");
        server.answer("POST", "/api/basic-shop-sale/add", "{\"code\":200,\"data\":null}");
        server.answer("GET", "/api/basic-shop-sale/page", "{\"code\":200,\"data\":{\"pages\":1,\"total\":1,\"records\":["
                + "{\"collectType\":\"Night round\",\"collectUserName\":\"Li\",\"collectNum\":1,\"collectTime\":\"2026-12-01\","
                + "\"saleDetails\":[{\"goodsName\":\"Pear\",\"goodsAddr\":\"Shanxi\",\"goodsPrice\":2,\"dealNum\":4}]}]}}");
        ActivityController<RelationIProductActivity> goods = option("ingoodsprice", RelationIProductActivity.class);
        tap(goods.get().getWindow().getDecorView(), "添加商品");
        RelationIProductAddActivity price = open(goods.get(), RelationIProductAddActivity.class).get();
        tap(price.getWindow().getDecorView(), "名称");
        PollingChooseGoodsActivity goodsPicker = open(price, PollingChooseGoodsActivity.class).get();
        ((EditText) goodsPicker.findViewById(R.id.et_search)).setText("App");
        // Typing into search re-queries the goods tree with the typed text as keyword.
        waitFor(() -> "App".equals(sent(server, "GET", "/api/basic-goods/tree").params.get("keyword")));
        pickTree(goodsPicker, "Apple");
        tap(price.getWindow().getDecorView(), "产地");
        pickTree(open(price, PollingChooseAreaActivity.class).get(), "Hebei");
        // Picking from the tree fills the name field with the chosen node's name.
        assertEquals("Apple", ((TextView) price.findViewById(R.id.tv_name)).getText().toString());
        fill(price, R.id.et_weight, "5");
        tap(price.getWindow().getDecorView(), "确定");
        // A weight without a price is refused, and no row is written.
        assertEquals("价格必须", ShadowToast.getTextOfLatestToast());
        fill(price, R.id.et_price, "3.5");
        tap(price.getWindow().getDecorView(), "确定");
        assertTrue(price.isFinishing());
        // One sale detail row is stored locally on confirm.
        assertEquals(1, SaleDetailOprator.queryAll().size());
        goods.pause().resume();
        waitFor(() -> text(goods.get().findViewById(R.id.rv_list)).contains("Apple"));
        assertTrue(text(goods.get().findViewById(R.id.rv_list)).contains("Hebei"));
        tap(goods.get().getWindow().getDecorView(), "提交");
        waitFor(() -> sent(server, "POST", "/api/basic-shop-sale/add") != null);
        JSONObject sale = JSONObject.parseObject(sent(server, "POST", "/api/basic-shop-sale/add").body);
        // Goods prices from this screen are posted with the category "import", together with the
        // stall id.
        assertEquals("import", sale.getString("saleCategory"));
        assertEquals("O1", sale.getString("shopId"));
        JSONObject detail = sale.getJSONArray("saleDetails").getJSONObject(0);
        assertEquals("Apple", detail.getString("goodsName"));
        assertEquals(3.5, detail.getDoubleValue("goodsPrice"), 0.001);
        assertEquals(5, detail.getDoubleValue("dealNum"), 0.001);
        // Both the parent product rows and their detail rows must be gone, so the wait covers both
        // tables.
        waitFor(() -> SaleDetailOprator.queryAll().isEmpty() && IProductOprator.queryAll().isEmpty());

        tap(goods.get().getWindow().getDecorView(), "查看记录");
        RelationIProductHistoryActivity history = open(goods.get(), RelationIProductHistoryActivity.class).get();
        waitFor(() -> text(history.getWindow().getDecorView()).contains("Li"));
        // The history page asks the paged list with the same "import" category.
        assertEquals("import", sent(server, "GET", "/api/basic-shop-sale/page").params.get("saleCategory"));
    }

    @Test
    public void sendingOneShopKeepsAnotherShopsUnsentRows() {
        server.answer("GET", "/api/basic-facilities/list", "{\"code\":200,\"data\":[]}");
        server.answer("POST", "/api/basic-facilities/batchadd", "{\"code\":200,\"data\":null}");
        server.answer("POST", "/api/basic-shop-sale/add", "{\"code\":200,\"data\":null}");
        // Rows for a second shop O2 are seeded beside O1's, so each submit must delete only the O1
        // rows.
        StallConfigOprator.insertStallConfigTable(new StallConfigTable(null, null, "O2", "Fridge", 1f, 1f));
        StallConfigOprator.insertStallConfigTable(new StallConfigTable(null, null, "O1", "Scale", 1f, 2f));
        // The insert returns the new parent id, which each sale detail row stores to link back to
        // its product row.
        Long other = IProductOprator.insertIProductTable(new IProductTable(null, "Night round", "7", null, "APP", "import", "O2", "Shop B"));
        SaleDetailOprator.insertSaleDetailTable(new SaleDetailTable(null, null, other, 4f, "Shanxi", "Pear", 2f, null));
        Long own = IProductOprator.insertIProductTable(new IProductTable(null, "Night round", "7", null, "APP", "import", "O1", "Stall 1"));
        SaleDetailOprator.insertSaleDetailTable(new SaleDetailTable(null, null, own, 5f, "Hebei", "Apple", 3.5f, null));

        RelationStallHardwareConfigActivity hw = option("facilities", RelationStallHardwareConfigActivity.class).get();
        waitFor(() -> text(hw.findViewById(R.id.rv_list)).contains("Scale"));
        tap(hw.getWindow().getDecorView(), "提交");
        // A successful submit with nothing left to edit finishes the screen.
        waitFor(hw::isFinishing);
        assertEquals(1, StallConfigOprator.queryAll().size());
        // Only O2's hardware row survives O1's submit.
        assertEquals("O2", StallConfigOprator.queryAll().get(0).getShopId());

        RelationIProductActivity goods = option("ingoodsprice", RelationIProductActivity.class).get();
        waitFor(() -> text(goods.findViewById(R.id.rv_list)).contains("Apple"));
        tap(goods.getWindow().getDecorView(), "提交");
        waitFor(goods::isFinishing);
        assertEquals(1, IProductOprator.queryAll().size());
        assertEquals("O2", IProductOprator.queryAll().get(0).getShopId());
        assertEquals(1, SaleDetailOprator.queryAll().size());
        // O2's product and its Pear detail both survive, which shows the details are removed by
        // parent id rather than all at once.
        assertEquals("Pear", SaleDetailOprator.queryAll().get(0).getGoodsName());
    }

    @Test
    public void aLoneDecimalPointIsRefused() {
        server.answer("GET", "/api/basic-facilities/list", "{\"code\":200,\"data\":[]}");
        RelationStallHardwareConfigActivity hw = option("facilities", RelationStallHardwareConfigActivity.class).get();
        tap(hw.getWindow().getDecorView(), "添加配置");
        RelationStallHardwareConfigAddActivity add = open(hw, RelationStallHardwareConfigAddActivity.class).get();
        fill(add, R.id.et_name, "Fridge");
        // A lone "." in the count is refused with the numbers message and no row is stored.
        fill(add, R.id.et_count, ".");
        fill(add, R.id.et_area, "1.5");
        tap(add.getWindow().getDecorView(), "提交");
        assertEquals("数量和面积必须是数字", ShadowToast.getTextOfLatestToast());
        assertTrue(StallConfigOprator.queryAll().isEmpty());
    }

    /** Taps the tree row with this name, then the toolbar's submit. */
    private static void pickTree(Activity picker, String name) {
        RecyclerView rows = picker.findViewById(R.id.rc_list_left);
        waitFor(() -> text(rows).contains(name));
        tap(rows, name);
        tap(picker.getWindow().getDecorView(), "提交");
        assertTrue(picker.isFinishing());
    }

    @Test
    public void employeesKeptLocallyUntilSent() {
        // An empty server list means only locally added people appear.
        server.answer("GET", "/api/basic-employee/list", "{\"code\":200,\"data\":[]}");
        server.answer("POST", "/api/upload", "{\"code\":200,\"data\":{\"id\":\"F1\",\"path\":\"up/id.jpg\"}}");
        server.answer("POST", "/api/basic-employee/batchadd", "{\"code\":200,\"data\":null}");
        ActivityController<RelationWorkUserActivity> staff = option("employee", RelationWorkUserActivity.class);
        tap(staff.get().getWindow().getDecorView(), "添加从业人员");
        RelationWorkUserAddActivity add = open(staff.get(), RelationWorkUserAddActivity.class).get();
        fill(add, R.id.et_name, "Zhao");
        fill(add, R.id.et_num, "12345");
        tap(add.getWindow().getDecorView(), "确定");
        // "12345" fails the ID-number check; the 18-character number with a trailing X passes it,
        // but submit is then refused for missing ID photos.
        assertEquals("身份证号错误", ShadowToast.getTextOfLatestToast());
        fill(add, R.id.et_num, "11010519491231002X");
        tap(add.getWindow().getDecorView(), "确定");
        assertEquals("身份证必须传", ShadowToast.getTextOfLatestToast());
        // Both sides upload to /api/upload, whose answer id is F1, so the two sides end with the
        // same id.
        pickPhoto(add, R.id.iv_num_z_add);
        pickPhoto(add, R.id.iv_num_f_add);
        tap(add.getWindow().getDecorView(), "确定");
        assertTrue(add.isFinishing());
        // The two file ids are stored joined by a comma, "F1,F1", and are sent later as a JSON
        // array.
        assertEquals("F1,F1", WorkUserOprator.queryWorkUserTable("O1").get(0).getFileIds());
        // Saving writes only to the local table; the batch add is posted only from the list
        // screen.
        assertNull(sent(server, "POST", "/api/basic-employee/batchadd"));

        staff.pause().resume();
        waitFor(() -> text(staff.get().findViewById(R.id.rv_list)).contains("Zhao"));
        tap(staff.get().getWindow().getDecorView(), "提交");
        waitFor(() -> sent(server, "POST", "/api/basic-employee/batchadd") != null);
        JSONObject body = JSONObject.parseObject(sent(server, "POST", "/api/basic-employee/batchadd").body);
        JSONObject person = body.getJSONArray("employeeList").getJSONObject(0);
        assertEquals("11010519491231002X", person.getString("cardNo"));
        assertEquals("[\"F1\",\"F1\"]", person.getJSONArray("fileIds").toJSONString());
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(WorkUserOprator.queryAll().isEmpty());
    }

    @Test
    public void anIdPhotoKeepsItsSideAndAFailedUploadBlocksSaving() {
        server.answer("GET", "/api/basic-employee/list", "{\"code\":200,\"data\":[]}");
        server.answer("POST", "/api/upload", "{\"code\":200,\"data\":{\"id\":\"F1\",\"path\":\"up/id.jpg\"}}");
        ActivityController<RelationWorkUserActivity> staff = option("employee", RelationWorkUserActivity.class);
        tap(staff.get().getWindow().getDecorView(), "添加从业人员");
        RelationWorkUserAddActivity add = open(staff.get(), RelationWorkUserAddActivity.class).get();
        fill(add, R.id.et_name, "Zhao");
        fill(add, R.id.et_num, "11010519491231002X");
        AlbumFile picked = new AlbumFile();
        picked.setPath(Polling.picture());
        ArrayList<AlbumFile> files = new ArrayList<>();
        files.add(picked);
        // The album result for the front is delivered, and then the back button is tapped before
        // the front upload has answered.
        tap(add.findViewById(R.id.iv_num_z_add));
        AlbumActivity.sResult.onAction(files);
        tap(add.findViewById(R.id.iv_num_f_add)); // before the front photo's upload has answered
        // The late front answer must still land in fileIdZ and leave fileIdF null.
        waitFor(() -> add.fileIdZ != null);
        assertNull(add.fileIdF);

        // The next upload is answered with status 500, so the back photo's upload fails.
        server.answer("POST", "/api/upload", 500, "{}");
        AlbumActivity.sResult.onAction(files);
        waitFor(() -> ShadowToast.showedToast("图片上传失败"));
        tap(add.getWindow().getDecorView(), "确定");
        // With the back id still null, confirm is refused and nothing is saved.
        assertEquals("身份证必须传", ShadowToast.getTextOfLatestToast());
        assertTrue(WorkUserOprator.queryAll().isEmpty());
    }

    /** The album opens; the person picks a picture there, which the album hands back to the screen. */
    private void pickPhoto(RelationWorkUserAddActivity a, int button) {
        // Tapping the button must start AlbumActivity; the result is then pushed through the
        // static sResult callback, as the album would.
        tap(a.findViewById(button));
        assertEquals(AlbumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        AlbumFile picked = new AlbumFile();
        picked.setPath(Polling.picture());
        ArrayList<AlbumFile> files = new ArrayList<>();
        files.add(picked);
        AlbumActivity.sResult.onAction(files);
        // Waits on the id field for the side tapped, Z for the front button and F otherwise.
        waitFor(() -> (button == R.id.iv_num_z_add ? a.fileIdZ : a.fileIdF) != null); // the upload's answer has been handled
    }
}
