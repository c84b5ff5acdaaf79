/*
 * Opens the incoming-goods applet against a fake backend and checks the list it fills: the totals
 * header, rows joined with per-plate risk and check counts from two batch calls, plate search
 * across both tabs, and accepting a check through a confirm dialog. One test pages past a failed
 * next page and retries it; another makes sure a row without goods shows no goods left over from
 * an earlier list. Flow builds each screen and closeAll destroys them in tearDown.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.applet;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.ok;
import static com.dratelix.rudez.npmarket.ui.inspector.Flow.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

import backend.BackendServer;

/** J19: incoming-goods checks from the applet: totals, the reported list, plate search, accepting a check. */
@RunWith(RobolectricTestRunner.class)
public class InspectorTradeTest {
    /**
     * Record 7 for plate 京A1 with two goods, shown in the list as "白菜，萝卜"; InspectorCheckTest uses
     * it too.
     */
    static final String ROW = "{id:'7',carNo:'京A1',shopName:'一号档',purchaseReport:{carNo:'京A1',carType:'厢货',"
            + "driverName:'张三',driverPhone:'139',goods:[{goodsName:'白菜'},{goodsName:'萝卜'}]}}";
    private BackendServer server;

    @After
    public void tearDown() {
        Flow.closeAll();
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        // The token must come back as the Authorization header of the receive request.
        PrefsHelper.getInstance().saveToken("tok");
    }

    @Test
    public void acceptReportedCheckFromTheList() {
        // The header totals: 5 reported and 2 of mine.
        server.answer("GET", "/api/care-check-record/checkConditionComplex", ok("{reportNum:5,myCheckNum:2,checkNum:3}"));
        server.answer("GET", "/api/care-check-record/report/check/page", page(ROW));
        // Code 2 for 京A1 is shown as "高风险" on its row, and the count 4 from the next answer
        // appears there too.
        server.answer("POST", "/api/care-check-record/checkResult/stat/batch", ok("[{carNo:'京A1',code:2}]"));
        server.answer("POST", "/api/care-check-record/checkCondition/batch", ok("[{carNo:'京A1',count:4}]"));
        server.answer("POST", "/api/care-check-record/receive/7", ok("null"));
        InspectorTradeActivity trade = applet(InspectorTradeActivity.class, "app_inspector_coming");

        waitFor(() -> text(trade.findViewById(R.id.tv_reportNum)).equals("5"));
        assertEquals("2", text(trade.findViewById(R.id.tv_myCheckNum)));
        RecyclerView list = trade.findViewById(R.id.listView);
        waitFor(() -> text(list).contains("4") && text(list).contains("高风险"));
        // Goods names are joined with a full-width comma.
        assertTrue(text(list), text(list).contains("京A1") && text(list).contains("白菜，萝卜") && text(list).contains("一号档"));

        EditText search = trade.findViewById(R.id.et_search);
        search.setText("京A");
        // The send action on the keyboard starts the search, which must request the list with
        // carNo 京A.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.endsWith("report/check/page")
                && "京A".equals(r.params.get("carNo"))));
        ((TabLayout) trade.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The second tab asks for pending checks and keeps the searched plate.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/api/care-check-record/page")
                && "checkHandleStatus_pending".equals(r.params.get("handleStatus")) && "京A".equals(r.params.get("carNo"))));
        ((TabLayout) trade.findViewById(R.id.tabLayout)).getTabAt(0).select();

        // Tapped back on the first tab, where the "接受" button is.
        tap(list, "接受");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.getWindow().getDecorView()).contains("是否接收？"));
        // The confirm button's id comes from the com.sytador.monitor library's resources.
        tap(confirm.findViewById(com.sytador.monitor.R.id.btn_ok));
        waitFor(() -> ShadowToast.showedToast("接收成功"));
        BackendServer.Recorded receive = server.requests().stream()
                .filter(r -> r.path.equals("/api/care-check-record/receive/7")).findFirst().get();
        assertEquals("POST", receive.method);
        // The receive request is a POST and carries the stored token as its Authorization header.
        assertEquals("tok", receive.header("Authorization"));
    }

    /** A next page that fails can be asked for again: the row says so and a tap loads that same page. */
    @Test
    public void failedNextPageIsAskedForAgain() {
        String[] ten = new String[10];
        Arrays.fill(ten, ROW);
        // Ten rows on page 1 of 2, with 11 in total, so scrolling to the end asks for page 2.
        server.answer("GET", "/api/care-check-record/report/check/page@pageNum=1", ok("{pages:2,total:11,records:[" + String.join(",", ten) + "]}"));
        // Page 2 fails first with code 500.
        server.answer("GET", "/api/care-check-record/report/check/page@pageNum=2", "{code:500,msg:'忙'}");
        server.answer("POST", "/api/care-check-record/checkResult/stat/batch", ok("[]"));
        server.answer("POST", "/api/care-check-record/checkCondition/batch", ok("[]"));
        InspectorTradeActivity trade = applet(InspectorTradeActivity.class, "app_inspector_coming");
        RecyclerView list = trade.findViewById(R.id.listView);
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> shown.getData().size() == 10);
        // Scrolling to the last row triggers loading the next page.
        list.scrollToPosition(shown.getItemCount() - 1);
        waitFor(() -> text(list).contains("加载失败，点击重试"));

        // Page 2 now succeeds with the one remaining row.
        server.answer("GET", "/api/care-check-record/report/check/page@pageNum=2", ok("{pages:2,total:11,records:[" + ROW + "]}"));
        tap(list, "加载失败，点击重试");
        // 10 rows plus the 1 retried row gives 11.
        waitFor(() -> shown.getData().size() == 11);
        // Page 1 once, then page 2 twice: the retry asks for the same page again rather than
        // moving on to page 3.
        assertEquals("[1, 2, 2]", server.requests().stream().filter(r -> r.path.endsWith("report/check/page"))
                .map(r -> r.params.get("pageNum")).collect(Collectors.toList()).toString());
    }

    /** A row without goods shows none, also where the row before showed goods. */
    @Test
    public void rowWithoutGoodsShowsNone() {
        server.answer("GET", "/api/care-check-record/report/check/page", page(ROW));
        // The search for 京B returns one row whose goods list is empty.
        server.answer("GET", "/api/care-check-record/report/check/page@carNo=京B", page("{id:'8',carNo:'京B9',shopName:'二号档',"
                + "purchaseReport:{carNo:'京B9',carType:'厢货',driverName:'李四',driverPhone:'138',goods:[]}}"));
        InspectorTradeActivity trade = applet(InspectorTradeActivity.class, "app_inspector_coming");
        RecyclerView list = trade.findViewById(R.id.listView);
        waitFor(() -> text(list).contains("白菜，萝卜"));
        EditText search = trade.findViewById(R.id.et_search);
        search.setText("京B");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> text(list).contains("京B9"));
        // The 京B9 row must not keep "白菜" from the row shown before the search.
        assertFalse(text(list), text(list).contains("白菜"));
    }
}
