/*
 * Tests the disinfection record screens through the Flow helpers. applet launches the list, next
 * opens the screen just started, forResult and giveBack pass a picker's result back, and back
 * returns to an earlier screen. The tests cover the list's area and date filters, a record's
 * detail, adding a record with a point and photos, paging, retrying a failed upload and the point
 * picker's empty choice. Backend answers are written with unquoted keys and single quotes. Uploads
 * are driven by writing real JPEG files and feeding them to the album picker's result callback.
 */
package com.dratelix.rudez.npmarket.ui.disinfection;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.applet;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.back;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.forResult;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.giveBack;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.next;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.ok;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.ui.inspector.Flow;
import com.dratelix.rudez.npmarket.ui.work.WorkChooseAreaActivity;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.sytador.monitor.activity.DateActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import backend.BackendServer;

/** J22: disinfection records with area and date filters, a record's detail, adding a record with a point and photos. */
@RunWith(RobolectricTestRunner.class)
public class DisinfectionTest {
    /**
     * One record with one attached file; page(RECORD) yields a single-row list.
     */
    static final String RECORD = "{pointName:'东门垃圾站',areaName:'东区',disinfectDate:'2024-02-01',createBy:'钱七',remark:'喷洒',"
            + "files:[{path:'up/d1.jpg'}]}";
    private BackendServer server;

    @After
    public void tearDown() {
        Flow.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("tok");
    }

    /**
     * reduce((a, b) -> b) keeps the most recent list request; get() throws if the list was never
     * requested.
     */
    private BackendServer.Recorded lastList() {
        return server.requests().stream().filter(r -> r.path.equals("/api/disinfection-record/page"))
                .reduce((a, b) -> b).get();
    }

    /**
     * Counts every upload attempt, including failed ones.
     */
    private long uploads() {
        return server.requests().stream().filter(r -> r.path.equals("/api/upload")).count();
    }

    @Test
    public void listFiltersDetailAndAdding() throws Exception {
        server.answer("GET", "/api/disinfection-record/page", page(RECORD));
        server.answer("GET", "/api/area/tree", ok("[{id:'a2',name:'东区',children:[]}]"));
        server.answer("GET", "/api/disinfection-point/list", ok("[{id:'p5',name:'东门垃圾站',areaId:'a2',areaName:'东区'}]"));
        server.answer("POST", "/api/upload", ok("{id:'f7',path:'up/f7.jpg'}"));
        server.answer("POST", "/api/disinfection-record", ok("null"));
        DisinfectionListActivity list = applet(DisinfectionListActivity.class, "app_disinfection");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitFor(() -> text(rows).contains("东门垃圾站"));
        assertTrue(text(rows), text(rows).contains("钱七") && text(rows).contains("喷洒"));
        // The default range ends at the last second of its end day.
        assertTrue(lastList().params.get("endTime").endsWith(" 23:59:59"));

        tap(list.findViewById(R.id.ms_type));
        WorkChooseAreaActivity area = next(WorkChooseAreaActivity.class);
        RecyclerView areas = area.findViewById(R.id.rc_list_left);
        waitFor(() -> text(areas).contains("东区"));
        tap(areas.findViewHolderForAdapterPosition(0).itemView);
        tap(area.findViewById(R.id.tv_toolbarRight));
        back(list);
        // Returning to the list re-requests it with the chosen area's id.
        waitFor(() -> "a2".equals(lastList().params.get("areaId")));
        assertEquals("东区", text(list.findViewById(R.id.ms_type)));

        String begin = lastList().params.get("beginTime");
        tap(list.findViewById(R.id.ms_time));
        DateActivity date = next(DateActivity.class);
        // The date screen receives the start date without a time, and the list sent the same date
        // plus " 00:00:00".
        assertEquals(begin, date.getIntent().getStringExtra("startTime") + " 00:00:00");
        // Taking the count before confirming lets the wait detect any request sent by the date
        // change.
        int before = server.requests().size();
        tap(date.findViewById(R.id.tvRightText));
        waitFor(() -> server.requests().size() > before);

        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        tap(rows, "东门垃圾站");
        DisinfectionDescActivity desc = next(DisinfectionDescActivity.class);
        assertTrue(text(desc.getWindow().getDecorView()).contains("东门垃圾站"));

        tap(list.getWindow().getDecorView(), "新增");
        DisinfectionAddActivity add = next(DisinfectionAddActivity.class);
        tap(add.getWindow().getDecorView(), "提交");
        // Submitting without a point only shows a toast.
        assertEquals("必须选择消杀点", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.tv_point));
        ChooseDisinfectionPointActivity points = forResult(add, ChooseDisinfectionPointActivity.class);
        RecyclerView pointRows = points.findViewById(R.id.rv_list);
        waitFor(() -> text(pointRows).contains("东门垃圾站"));
        tap(pointRows, "东门垃圾站");
        tap(points.getWindow().getDecorView(), "确定");
        giveBack(add, points);
        assertEquals("东门垃圾站", text(add.findViewById(R.id.tv_point)));
        pickPhotos(add, "d1.jpg");
        waitFor(() -> add.fileIds.size() == 1); // the upload's answer has been handled
        GridView grid = add.findViewById(R.id.mgv_pic);
        // Deleting the uploaded photo sends DELETE for its file id, f7.
        tap(grid.getChildAt(0).findViewById(R.id.iv_delete));
        waitFor(() -> server.requests().stream().anyMatch(r -> r.method.equals("DELETE") && r.path.equals("/api/files/f7")));
        pickPhotos(add, "d1.jpg");
        // Picking the same file again uploads it a second time, and fileIds goes back to one
        // entry.
        waitFor(() -> uploads() == 2 && add.fileIds.size() == 1);
        ((EditText) add.findViewById(R.id.et_desc)).setText("全面消杀");
        tap(add.getWindow().getDecorView(), "提交");

        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/api/disinfection-record")));
        JSONObject sent = JSONObject.parseObject(server.requests().stream()
                .filter(r -> r.path.equals("/api/disinfection-record")).findFirst().get().body);
        assertEquals("p5", sent.getString("pointId"));
        // The chosen point is sent both as pointId and as a one-element pointIds list, and areaId
        // comes from the point's own areaId, a2.
        assertEquals("[\"p5\"]", sent.getJSONArray("pointIds").toJSONString());
        assertEquals("a2", sent.getString("areaId"));
        assertEquals("全面消杀", sent.getString("remark"));
        assertEquals("[\"f7\"]", sent.getJSONArray("fileIds").toJSONString());
        waitFor(add::isFinishing);
    }

    /** Load-more stops at the last page even when the total moved, and coming back to the list starts from page 1. */
    @Test
    public void pagingStopsAtTheLastPageAndComingBackStartsOver() {
        // Page 1 claims a total of 12 but reports 2 pages, and page 2 holds one record. After 10 +
        // 1 = 11 rows, a stop based on the total would still ask for more, so the request log must
        // stay [1, 2].
        String[] ten = new String[10];
        Arrays.fill(ten, RECORD);
        server.answer("GET", "/api/disinfection-record/page@pageNum=1", ok("{pages:2,total:12,records:[" + String.join(",", ten) + "]}"));
        server.answer("GET", "/api/disinfection-record/page@pageNum=2", ok("{pages:2,total:12,records:[" + RECORD + "]}"));
        DisinfectionListActivity list = applet(DisinfectionListActivity.class, "app_disinfection");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitFor(() -> shown.getData().size() == 10);
        for (int i = 0; i < 3; i++) {
            rows.scrollToPosition(shown.getItemCount() - 1);
            // Waiting for the refresh to end between scrolls gives each scroll its chance to
            // trigger one load-more.
            waitFor(() -> !((SwipeRefreshLayout) list.findViewById(R.id.reFresh_layout)).isRefreshing());
        }
        waitFor(() -> shown.getData().size() == 11);
        assertEquals("[1, 2]", server.requests().stream().filter(r -> r.path.equals("/api/disinfection-record/page"))
                .map(r -> r.params.get("pageNum")).collect(Collectors.toList()).toString());
        // Going back to the list must request page 1 again and replace the 11 rows with 10.
        rows.scrollToPosition(0);
        back(list);
        waitFor(() -> lastList().params.get("pageNum").equals("1"));
        waitFor(() -> shown.getData().size() == 10);
    }

    /** A photo whose upload failed is not attached, so picking it again uploads it. */
    @Test
    public void photoWhoseUploadFailedCanBePickedAgain() throws Exception {
        server.answer("GET", "/api/disinfection-record/page", page(RECORD));
        // Sent raw with code 500, so the first upload fails.
        server.answer("POST", "/api/upload", "{code:500,msg:'忙'}");
        DisinfectionListActivity list = applet(DisinfectionListActivity.class, "app_disinfection");
        waitFor(() -> text(list.findViewById(R.id.rv_list)).contains("东门垃圾站"));
        tap(list.getWindow().getDecorView(), "新增");
        DisinfectionAddActivity add = next(DisinfectionAddActivity.class);
        pickPhotos(add, "d2.jpg");
        // Waits for the failed attempt and for the loading dialog to close before answering
        // uploads with success.
        waitFor(() -> uploads() == 1 && LoadingDialogUtil.getInstance() == null);

        server.answer("POST", "/api/upload", ok("{id:'f8',path:'up/f8.jpg'}"));
        pickPhotos(add, "d2.jpg");
        waitFor(() -> add.fileIds.size() == 1);
        // The failed photo was not attached, so picking it again sends a second upload.
        assertEquals(2, uploads());
    }

    /** With the chosen point tapped off again, 确定 leaves the picker open. */
    @Test
    public void pointPickerWithNothingChosenStaysOpen() {
        server.answer("GET", "/api/disinfection-record/page", page(RECORD));
        server.answer("GET", "/api/disinfection-point/list", ok("[{id:'p5',name:'东门垃圾站',areaId:'a2',areaName:'东区'}]"));
        DisinfectionListActivity list = applet(DisinfectionListActivity.class, "app_disinfection");
        tap(list.getWindow().getDecorView(), "新增");
        DisinfectionAddActivity add = next(DisinfectionAddActivity.class);
        tap(add.findViewById(R.id.tv_point));
        ChooseDisinfectionPointActivity points = forResult(add, ChooseDisinfectionPointActivity.class);
        RecyclerView pointRows = points.findViewById(R.id.rv_list);
        waitFor(() -> text(pointRows).contains("东门垃圾站"));
        tap(pointRows, "东门垃圾站");
        // The second tap deselects the point.
        tap(pointRows, "东门垃圾站");
        tap(points.getWindow().getDecorView(), "确定");
        assertFalse(points.isFinishing());
    }

    /** Taps the grid's add cell and confirms the given pictures in the album picker. */
    static void pickPhotos(DisinfectionAddActivity add, String... names) throws Exception {
        GridView grid = add.findViewById(R.id.mgv_pic);
        // The grid's last cell is the add cell; tapping it opens the album picker.
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_addPic));
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (String name : names) {
            File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(pic)) {
                // Writes a small real JPEG into the cache directory, so the upload has an actual
                // file to send.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            AlbumFile f = new AlbumFile();
            f.setPath(pic.getPath());
            picked.add(f);
        }
        // Delivers the picked files through the album's static result callback, which relies on
        // the tap above having opened the picker.
        AlbumActivity.sResult.onAction(picked);
    }
}
