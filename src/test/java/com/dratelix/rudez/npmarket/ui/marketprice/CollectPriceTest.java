/*
 * Walks the price-collection screens under Robolectric with a recording backend whose answers are
 * set by method and path before the tap that triggers them. setUp saves a token and answers the
 * task goods list; each test then opens screens from the intent the previous one started, through
 * open, which checks the target class and keeps the controller so tearDown can destroy it. Helpers
 * read the drawn text after idling the main looper, find and tap list rows by their text, return
 * the latest request to a path, hand a generated photo to the album's result callback and fire a
 * refresh listener directly. Assertions check what was sent, including query params, multipart
 * uploads and JSON bodies, and the toasts shown when input is refused.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.dratelix.rudez.npmarket.widgit.bottomDialog.WeekListDialog;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** J29: price collection from a to-do push and the task list, its pickers, the records and their edit. */
@RunWith(RobolectricTestRunner.class)
public class CollectPriceTest {
    /**
     * Start of a success envelope; each answer appends its data value and the closing brace, so OK
     * + "null}" is a whole body with null data.
     */
    public static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":";
    private BackendServer server;
    /**
     * Every controller built through open, destroyed in tearDown in the order opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.fresh();
        // A token is saved before any screen opens, so requests made from these screens can carry
        // it.
        PrefsHelper.getInstance().saveToken("tk");
        // Default task goods answer: one uncollected item in one group and two collected items in
        // another, which the first test expects as the counts 1 and 2 in the two tab titles.
        server.answer("GET", "/old/price/getGoodsByTask", OK + "{\"unCollectList\":[{\"offerType\":\"蔬菜\",\"list\":[{\"offerName\":"
                + "\"白菜\",\"offerId\":\"o1\",\"unit\":\"元/公斤\",\"count\":0}]}],\"collectList\":[{\"offerType\":\"水果\",\"list\":"
                + "[{\"offerName\":\"苹果\",\"offerId\":\"o2\",\"unit\":\"元/斤\",\"count\":2},{\"offerName\":\"梨\",\"offerId\":\"o3\","
                + "\"unit\":\"元/斤\",\"count\":1}]}]}}");
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys each opened screen so none outlives its test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // The intent must name cls before a screen is built from it, so following the wrong screen
        // fails here.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    public static Intent started(Activity from) {
        // With no activity the intent is read from the application's queue, used after JumpUtil
        // calls made with the application; otherwise from that activity's queue. Each call
        // consumes one intent, so a second call returns the next one or null.
        return from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
    }

    /** What the screen shows once drawn. */
    public static String seen(Activity a) {
        // Runs posted work and short delays on the main looper so answers already received are
        // drawn before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return text(a.getWindow().getDecorView());
    }

    /** The list row that shows the given text. */
    public static View row(View v, String shown) {
        // A TextView matches only when its whole text equals shown, not when it merely contains
        // it.
        if (v instanceof TextView && shown.equals(((TextView) v).getText().toString())) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            // Depth-first over children in layout order, so when two rows show the same text the
            // earlier one is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), shown);
                if (r != null) return r;
            }
        }
        // Null when no view in this subtree shows the text.
        return null;
    }

    public static void tapRow(Activity a, String shown) {
        // Lists fill after asynchronous answers, so the row text must be drawn before it can be
        // found.
        waitFor(() -> seen(a).contains(shown));
        tap(row(a.getWindow().getDecorView(), shown));
    }

    BackendServer.Recorded last(String path) {
        BackendServer.Recorded found = null;
        // Each match overwrites the last, so the result is the most recent request to the path, or
        // null when there is none.
        for (BackendServer.Recorded r : server.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    /**
     * Waits until at least n requests to path have been recorded by this test's server.
     */
    void waitSent(String path, int n) {
        waitFor(() -> {
            int c = 0;
            for (BackendServer.Recorded r : server.requests()) if (r.path.equals(path)) c++;
            return c >= n;
        });
    }

    /** Picks one photo in the album screen the app opens. */
    public static void pickPhoto() throws Exception {
        // Hands one generated picture straight to the album's static result callback, as if the
        // user had chosen it; every caller here first taps the photo slot that opens the album.
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(photo());
        AlbumActivity.sResult.onAction(picked);
    }

    static AlbumFile photo() throws Exception {
        // A real 8x8 PNG in a temporary file, so code that reads or uploads the path finds a
        // decodable image.
        File f = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile pic = new AlbumFile();
        pic.setPath(f.getPath());
        return pic;
    }

    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads the private listener by reflection and calls onRefresh as a pull would; the
        // spinner state is not touched, so callers that check it is cleared set it themselves
        // first.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void aPriceForATaskGoodsIsSentWithPricesUnitAndPhotos() throws Exception {
        JumpUtil.msgJump(RuntimeEnvironment.getApplication(), "2", "3", "12", null, 7, "0");
        TaskListActivity tasks = open(TaskListActivity.class, started(null));
        waitFor(() -> seen(tasks).contains("未采集商品(1)") && seen(tasks).contains("已采集商品(2)"));
        BackendServer.Recorded asked = last("/old/price/getGoodsByTask");
        assertEquals("12", asked.params.get("taskId"));
        assertEquals("7", asked.params.get("todoId"));
        // The search key must not be the text null, as a null string concatenated into a query
        // would be.
        assertTrue(asked.toString(), !"null".equals(asked.params.get("searchKey")));

        tapRow(tasks, "白菜");
        CollectPriceActivity price = open(CollectPriceActivity.class, started(tasks));
        // The trailing newline makes the match end where the item's own text ends.
        assertTrue(seen(price).contains("白菜\n"));
        tap(price.getWindow().getDecorView(), "保存");
        // Saving with no merchant, area, photo or prices is refused with a toast.
        assertEquals("数据填写还不完整", ShadowToast.getTextOfLatestToast());

        // Answered before the tap because the merchant picker asks on opening.
        server.answer("POST", "/old/price/getCustHistory", OK + "{\"pages\":1,\"total\":1,\"records\":[{\"custId\":\"c1\","
                + "\"custName\":\"张记\",\"signName\":\"张记果蔬\",\"shopStallsIds\":\"A-01\"}]}}");
        tap(price.findViewById(R.id.tv_merchantName));
        Intent merchants = started(price);
        // searchType 2 opens the picker for merchants; the paging test opens the same screen with
        // 1 for goods history.
        assertEquals(2, merchants.getIntExtra("searchType", 0));
        assertEquals("o1", merchants.getStringExtra("offerId"));
        CoPriSearchHistoryActivity merchantPicker = open(CoPriSearchHistoryActivity.class, merchants);
        waitFor(() -> seen(merchantPicker).contains("招牌：张记果蔬"));
        tapRow(merchantPicker, "张记");

        // The area picker asks for both the area history and the province list, so both are
        // answered.
        server.answer("GET", "/retrofit/price/getProductAreaHistory", OK + "[\"山东寿光\"]}");
        server.answer("GET", "/old/price/getProvince", OK + "[]}");
        tap(price.findViewById(R.id.tv_areaName));
        // Picking an area closes the picker and writes the name back into the collect screen.
        tapRow(open(CoPriSearchHistoryActivity.class, started(price)), "山东寿光");
        assertEquals("山东寿光", ((TextView) price.findViewById(R.id.tv_areaName)).getText().toString());

        server.answer("POST", "/retrofit/file/upload", OK + "[\"/p/1.jpg\"]}");
        seen(price);
        // The first child of the picture list's first item is the slot that opens the album; the
        // screen is drawn first so the list is laid out.
        tap(((ViewGroup) ((ViewGroup) price.findViewById(R.id.rv_pic)).getChildAt(0)).getChildAt(0));
        pickPhoto();
        // The upload is done once the adapter holds one picture.
        waitFor(() -> price.adapter.getData().size() == 1);
        assertTrue(last("/retrofit/file/upload").headers.toString().contains("multipart"));

        ((EditText) price.findViewById(R.id.et_hightPrice)).setText("3.5");
        ((EditText) price.findViewById(R.id.et_middlePrice)).setText("2.5");
        ((EditText) price.findViewById(R.id.et_lowPrice)).setText("3");
        // High 3.5, middle 2.5, low 3: the low price is above the middle one, and the save is
        // expected to be refused.
        tap(price.getWindow().getDecorView(), "保存");
        assertEquals("采集价格有问题", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_lowPrice)).setText("2");
        server.answer("POST", "/old/price/savePrice", OK + "null}");
        tap(price.getWindow().getDecorView(), "保存");
        waitFor(price::isFinishing);
        BackendServer.Recorded saved = last("/old/price/savePrice");
        assertEquals("3.5", saved.params.get("maxPrice"));
        assertEquals("2.5", saved.params.get("midPrice"));
        // The low price goes out as 2.0, not as the typed 2, so it is parsed to a number before
        // sending.
        assertEquals("2.0", saved.params.get("minPrice"));
        // The unit comes from the task goods answer for o1, not from anything typed.
        assertEquals("元/公斤", saved.params.get("unit"));
        assertEquals("c1", saved.params.get("custId"));
        assertEquals("山东寿光", saved.params.get("productAreaName"));
        assertEquals("12", saved.params.get("taskId"));
        assertEquals("7", saved.params.get("todoId"));
        // Pictures carry the path the upload returned, not the local file path.
        assertTrue(saved.body, saved.body.contains("\"pictures\":[\"/p/1.jpg\"]"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photosPickedAgainAreNotUploadedTwice() throws Exception {
        // Opened directly with no extras, so there is no task behind it.
        CollectPriceActivity price = open(CollectPriceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectPriceActivity.class));
        server.answer("POST", "/retrofit/file/upload", OK + "[\"/p/1.jpg\"]}");
        seen(price);
        View camera = ((ViewGroup) ((ViewGroup) price.findViewById(R.id.rv_pic)).getChildAt(0)).getChildAt(0);
        tap(camera);
        // Consumes the album intent from the first tap so that the second tap's intent is the next
        // one read.
        started(price);
        pickPhoto();
        waitFor(() -> price.adapter.getData().size() == 1);

        server.answer("POST", "/retrofit/file/upload", OK + "[\"/p/2.jpg\"]}");
        tap(camera);
        // the album answers with a list of its own: the checked pictures and the one added
        ArrayList<AlbumFile> picked = new ArrayList<>(started(price).getParcelableArrayListExtra(Album.KEY_INPUT_CHECKED_LIST));
        assertEquals(1, picked.size());
        picked.add(photo());
        AlbumActivity.sResult.onAction(picked);
        waitFor(() -> price.adapter.getData().size() == 2);
        String sent = last("/retrofit/file/upload").body;
        // Splitting on the marker gives one more part than there are markers, so one file part
        // means only the new picture was uploaded.
        assertEquals(sent, 1, sent.split("\\[file ").length - 1);
        // Both server paths are kept in the order the pictures were picked.
        assertEquals("[/p/1.jpg, /p/2.jpg]", price.picUrls.toString());
    }

    @Test
    public void aPriceThatIsNoNumberIsRefused() {
        // The extras prefill the edit screen for record 31 without a server call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectPriceUpdateActivity.class)
                .putExtra("id", 31).putExtra("offerId", "o2").putExtra("offerName", "苹果").putExtra("custId", "c1")
                .putExtra("custName", "张记").putExtra("productAreaName", "烟台");
        CollectPriceUpdateActivity edit = open(CollectPriceUpdateActivity.class, intent);
        ((EditText) edit.findViewById(R.id.et_hightPrice)).setText(".");
        tap(edit.getWindow().getDecorView(), "保存");
        assertEquals("采集价格有问题", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void aRecordPageThatFailedIsAskedForAgainOnTap() {
        // Format for record i, with id i and name 货i.
        String record = "{\"id\":%1$d,\"offerName\":\"货%1$d\",\"unit\":\"元/斤\"}";
        // Each page number gets its own answer through the curPage suffix, so page 1 and page 2
        // can differ.
        server.answer("POST", "/old/price/getPriceRecord@curPage=1", page(0, 10, 2, 11, record));
        // The second page fails with code 500, so loading more shows the retry row.
        server.answer("POST", "/old/price/getPriceRecord@curPage=2", "{\"code\":500,\"msg\":\"忙\"}");
        CollectPriceRecordActivity records = open(CollectPriceRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectPriceRecordActivity.class));
        waitFor(() -> seen(records).contains("货0"));
        // Scrolling to the end is what triggers loading the next page.
        scrollDown(records.rv_price_record);
        waitFor(() -> seen(records).contains("加载失败，点击重试"));

        // Page 2 now succeeds with one record, index 10.
        server.answer("POST", "/old/price/getPriceRecord@curPage=2", page(10, 1, 2, 11, record));
        tap(row(records.getWindow().getDecorView(), "加载失败，点击重试"));
        // 10 rows from page 1 plus 1 from the retried page 2 gives 11.
        waitFor(() -> records.adapter.getData().size() == 11);
        assertEquals("2", last("/old/price/getPriceRecord").params.get("curPage"));
    }

    @Test
    public void tasksLeadToRecordsWhichAreEdited() {
        // One pending to-do whose businessId is the task 12 used by the record below.
        server.answer("POST", "/retrofit/message/getUserTodoList", OK + "{\"pages\":1,\"current\":1,\"total\":1,\"records\":"
                + "[{\"id\":9,\"state\":\"0\",\"todoType\":\"3\",\"todoContent\":\"本周采价\",\"businessId\":\"12\","
                + "\"applyDate\":\"2026-12-14 08:00:00\"}]}}");
        // Opening the price applet with no URL starts the task list; with a URL it opens the web
        // screen instead.
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_product_price", null, "采价");
        CoPriTaskActivity list = open(CoPriTaskActivity.class, started(null));
        waitFor(() -> seen(list).contains("本周采价"));
        // The task list asks only for to-dos of type 3.
        assertEquals("3", last("/retrofit/message/getUserTodoList").params.get("todoType"));
        tapRow(list, "本周采价");
        // Read from the application's queue, where this screen's start is expected.
        Intent task = started(null);
        assertEquals(TaskListActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(9, task.getIntExtra("todoId", 0));

        server.answer("POST", "/old/price/getPriceRecord", OK + "{\"pages\":1,\"total\":1,\"records\":[{\"id\":31,\"taskId\":12,"
                + "\"offerId\":\"o2\",\"offerName\":\"苹果\",\"unit\":\"元/斤\",\"custId\":\"c1\",\"custName\":\"张记\","
                + "\"productAreaName\":\"烟台\",\"maxPrice\":5.0,\"midPrice\":4.0,\"minPrice\":3.0,\"pictures\":[\"/p/2.jpg\"]}]}}");
        // The records button on the task list opens the record screen.
        tap(list.getWindow().getDecorView(), "采价记录");
        CollectPriceRecordActivity records = open(CollectPriceRecordActivity.class, started(list));
        // Each record row shows the high, middle and low prices followed by the unit.
        waitFor(() -> seen(records).contains("高5.0 中4.0 低3.0 元/斤"));
        tapRow(records, "苹果");
        CollectPriceUpdateActivity edit = open(CollectPriceUpdateActivity.class, started(records));
        assertEquals("4.0", ((EditText) edit.findViewById(R.id.et_middlePrice)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_middlePrice)).setText("4.5");
        server.answer("POST", "/old/price/savePrice", OK + "null}");
        tap(edit.getWindow().getDecorView(), "保存");
        waitFor(edit::isFinishing);
        BackendServer.Recorded saved = last("/old/price/savePrice");
        // Id 31 is sent, so the save updates the existing record instead of adding one.
        assertEquals("31", saved.params.get("id"));
        assertEquals("4.5", saved.params.get("midPrice"));
        assertEquals("烟台", saved.params.get("productAreaName"));
        assertTrue(saved.body, saved.body.contains("\"pictures\":[\"/p/2.jpg\"]"));
        // The second records request shows the list reloading after the edit screen closes.
        waitSent("/old/price/getPriceRecord", 2);

        // Answers the week list with one week for the menu dialog.
        server.answer("GET", "/old/price/getWeekList", OK + "[{\"startDate\":\"2026-12-07\",\"endDate\":\"2026-12-13\"}]}");
        tap(records.findViewById(R.id.img_menu));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WeekListDialog);
        // Picking a week reloads the records with its first and last day as params.
        tap(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2026-12-07~2026-12-13"));
        waitSent("/old/price/getPriceRecord", 3);
        assertEquals("2026-12-07", last("/old/price/getPriceRecord").params.get("startDate"));
        assertEquals("2026-12-13", last("/old/price/getPriceRecord").params.get("endDate"));

        server.answer("POST", "/old/price/delPriceRecord", OK + "null}");
        waitFor(() -> seen(records).contains("苹果"));
        // The tap is limited to the row showing 苹果, so only that row's delete button is found.
        tap(row(records.getWindow().getDecorView(), "苹果"), "删除");
        // Deleting asks for confirmation in a dialog first.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("31", last("/old/price/delPriceRecord").params.get("id"));
    }

    /**
     * Builds a success page of n records numbered from..from+n-1; current assumes 10 per page, so
     * from 10 gives page 2.
     */
    private static String page(int from, int n, int pages, int total, String item) {
        StringBuilder b = new StringBuilder(OK + "{\"pages\":" + pages + ",\"current\":" + (from / 10 + 1) + ",\"total\":" + total + ",\"records\":[");
        // A comma goes before every record except the first.
        for (int i = from; i < from + n; i++) b.append(i == from ? "" : ",").append(String.format(item, i));
        return b.append("]}}").toString();
    }

    private static void scrollDown(RecyclerView rv) {
        // Three rounds of scroll and idle, so rows added by a load that the first scroll started
        // are reached by the next scroll.
        for (int i = 0; i < 3; i++) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void goodsOfNoTaskArePickedByKeywordSearch() {
        // Empty to-do list and empty price history, so only the keyword search can supply goods.
        server.answer("POST", "/retrofit/message/getUserTodoList", OK + "{\"pages\":1,\"current\":1,\"records\":[]}}");
        server.answer("POST", "/old/price/getPriceHistory", OK + "{\"pages\":1,\"total\":0,\"records\":[]}}");
        server.answer("POST", "/retrofit/price/getOffer", OK + "{\"pages\":1,\"total\":1,\"records\":[{\"offerId\":\"o1\","
                + "\"offerName\":\"白菜\",\"unit\":\"元/公斤\"}]}}");
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_product_price", null, "采价");
        CoPriTaskActivity list = open(CoPriTaskActivity.class, started(null));
        // This button opens the collect screen with no task behind it.
        tap(list.getWindow().getDecorView(), "商品采价");
        CollectPriceActivity price = open(CollectPriceActivity.class, started(list));
        tap(price.findViewById(R.id.tv_goodsName));
        CoPriSearchHistoryActivity history = open(CoPriSearchHistoryActivity.class, started(price));
        ((EditText) history.findViewById(R.id.et_search)).setText("白");
        ((EditText) history.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        CoPriSearchActivity search = open(CoPriSearchActivity.class, started(history));
        tapRow(search, "白菜");
        assertEquals("白", last("/retrofit/price/getOffer").params.get("keyWord"));
        // Picking a result also closes the history picker and fills the goods name and unit on the
        // collect screen.
        assertTrue(history.isFinishing());
        assertEquals("白菜", ((TextView) price.findViewById(R.id.tv_goodsName)).getText().toString());
        assertEquals("元/公斤", ((TextView) price.findViewById(R.id.tv_unit_low)).getText().toString());
    }

    @Test
    public void historyPickerAndTaskListPageToTheEndWithoutRepeats() {
        String history = "{\"offerId\":\"o%1$d\",\"offerName\":\"货%1$d\"}";
        // Two pages of 10 and 1 records, 11 in all.
        server.answer("POST", "/old/price/getPriceHistory@curPage=1", page(0, 10, 2, 11, history));
        server.answer("POST", "/old/price/getPriceHistory@curPage=2", page(10, 1, 2, 11, history));
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), CoPriSearchHistoryActivity.class).putExtra("searchType", 1);
        CoPriSearchHistoryActivity picker = open(CoPriSearchHistoryActivity.class, goods);
        waitFor(() -> seen(picker).contains("货0"));
        scrollDown(picker.rv_search);
        // The first scroll must load page 2 and bring the list to 11.
        waitFor(() -> picker.searchAdapter.getData().size() == 11);
        // A second scroll at the end must not ask again once all 11 records are loaded.
        scrollDown(picker.rv_search);
        waitSent("/old/price/getPriceHistory", 2);
        // Exactly the two page requests: nothing else and no repeat of page 2.
        assertEquals(2, server.requests().size());

        String todo = "{\"id\":%1$d,\"state\":\"0\",\"todoType\":\"3\",\"todoContent\":\"任务%1$d\",\"businessId\":\"1\","
                + "\"applyDate\":\"2026-12-14 08:00:00\"}";
        server.answer("POST", "/retrofit/message/getUserTodoList@curPage=1", page(0, 10, 2, 11, todo));
        server.answer("POST", "/retrofit/message/getUserTodoList@curPage=2", page(10, 1, 2, 11, todo));
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_product_price", null, "采价");
        CoPriTaskActivity tasks = open(CoPriTaskActivity.class, started(null));
        waitFor(() -> seen(tasks).contains("任务0"));
        scrollDown(tasks.rv_search);
        // Waits until the task list has asked for page 2.
        waitFor(() -> last("/retrofit/message/getUserTodoList").params.get("curPage").equals("2"));
        waitFor(() -> tasks.todoAdapter.getData().size() >= 11);
        // Exactly 11 rows, so loading page 2 neither repeats page 1 rows nor adds any twice.
        assertEquals(11, tasks.todoAdapter.getData().size());
    }

    @Test
    public void aSearchedTaskListKeepsItsKeywordOnRefresh() throws Exception {
        JumpUtil.msgJump(RuntimeEnvironment.getApplication(), "2", "3", "12", null, 7, "0");
        TaskListActivity tasks = open(TaskListActivity.class, started(null));
        waitSent("/old/price/getGoodsByTask", 1);
        ((EditText) tasks.findViewById(R.id.et_search)).setText(" 白 ");
        ((EditText) tasks.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitSent("/old/price/getGoodsByTask", 2);
        assertEquals("白", last("/old/price/getGoodsByTask").params.get("searchKey"));
        SwipeRefreshLayout spinner = null;
        // Takes the refresh layout of the fragment at position 0, whose list the refresh reloads.
        for (Fragment f : tasks.getSupportFragmentManager().getFragments())
            if (f instanceof TaskListFragment && ((TaskListFragment) f).position == 0) spinner = ((TaskListFragment) f).reFresh_layout;
        // A pull must send the same keyword again rather than clearing it.
        pull(spinner);
        waitSent("/old/price/getGoodsByTask", 3);
        assertEquals("白", last("/old/price/getGoodsByTask").params.get("searchKey"));

        // a refresh the server refuses stops the spinner
        server.answer("GET", "/old/price/getGoodsByTask", "{\"code\":500,\"msg\":\"busy\",\"data\":null}");
        SwipeRefreshLayout pulled = spinner;
        // The spinner is set first so that clearing it is observable.
        pulled.setRefreshing(true);
        pull(pulled);
        waitSent("/old/price/getGoodsByTask", 4);
        // A refused refresh must still stop the spinner.
        waitFor(() -> !pulled.isRefreshing());
    }
}
