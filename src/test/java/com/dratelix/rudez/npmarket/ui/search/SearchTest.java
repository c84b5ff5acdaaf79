/*
 * Drives the global search screen through Robolectric against a scripted backend. setUp saves a
 * logged-in user, taps the home screen's search box and builds SearchActivity from the intent that
 * tap starts. Each test then sets replies for the search endpoints, types a keyword through find
 * and reads the result list through rows. The tests cover the three result tabs and their detail
 * screens, appending a second page under a no-more footer, the keyword history, switching tab
 * after clearing the word, and retrying a failed next page.
 */
package com.dratelix.rudez.npmarket.ui.search;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** J9: global search from the home screen -- goods, cars and merchants, and their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    BackendServer server;
    SearchActivity search;

    /**
     * Builds a paged success reply in which only total, pages and the records vary, with current
     * fixed at 1. page(2, 2, row) therefore tells the screen a second page exists even though this
     * reply holds a single row.
     */
    static String page(int total, int pages, String rows) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"total\":" + total + ",\"pages\":" + pages + ",\"current\":1,\"records\":[" + rows + "]}}";
    }

    @Before
    public void setUp() {
        server = Backend.fresh();
        User user = new User();
        user.token = "t1";
        user.mobile = "13800000000";
        PrefsHelper.getInstance().saveUser(user);
        PrefsHelper.getInstance().saveToken("t1");
        // Empties the value kept under the "search" key before any screen is built, so keywords
        // written by an earlier test are not carried into this one.
        PrefsHelper.getInstance().setJSONValue("", "search");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.et_search));
        Intent next;
        // The home tap may record started intents that name no component ahead of the search
        // screen's; the loop discards them until an explicit one comes up.
        do next = shadowOf(home).getNextStartedActivity(); while (next.getComponent() == null);
        search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    RecyclerView rows() {
        RecyclerView rv = search.findViewById(R.id.rv_search);
        // Measures and lays out the list in a 1000 by 5000 box on every call, so child views are
        // bound to the current adapter data before getChildAt or text reads them.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    void find(String word) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(word);
        // Fires the keyboard's search action, which is what makes the screen query with the box's
        // current text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    Intent openFirstRow() {
        // Taps the first laid-out row and returns the intent the search screen started, ready to
        // build the matching detail activity.
        tap(rows().getChildAt(0));
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void goodsCarsAndMerchantsAreFoundAndOpened() {
        // Replies for all three kinds are set up front, since each tab posts to its own path when
        // it is selected.
        server.answer("POST", "/retrofit/offer/search", page(1, 1,
                "{\"offerName\":\"白菜\",\"offerAlias\":\"黄芽菜\",\"custName\":\"赵六\",\"shopStallsName\":\"A12\"}"));
        server.answer("POST", "/retrofit/car/search", page(1, 1, "{\"code\":\"京A12345\",\"name\":\"孙七\",\"carTypeName\":\"货车\"}"));
        server.answer("POST", "/retrofit/cust/search", page(1, 1, "{\"name\":\"鲜果行\",\"shopStallsName\":\"B3\"}"));
        find("白菜");
        // The goods row joins the name and the alias with four spaces and a label, so this checks
        // the exact row format and not just the name.
        waitFor(() -> text(rows()).contains("白菜    别名黄芽菜"));
        assertEquals("共1条结果", ((android.widget.TextView) search.findViewById(R.id.tv_searchNum)).getText().toString());
        // The most recent recorded request carries the typed word under the keyWord parameter.
        assertEquals("白菜", server.requests().get(server.requests().size() - 1).params.get("keyWord"));
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, openFirstRow()).setup().get();
        assertTrue(text(goods.findViewById(android.R.id.content)).contains("赵六"));

        ((TabLayout) search.findViewById(R.id.tab_search)).getTabAt(1).select();
        // Selecting the second tab runs the car search with the same word; the rows are polled
        // until the plate appears, because the list changes only after the reply.
        waitFor(() -> text(rows()).contains("京A12345"));
        CarDetailsActivity car = Robolectric.buildActivity(CarDetailsActivity.class, openFirstRow()).setup().get();
        assertTrue(text(car.findViewById(android.R.id.content)).contains("孙七"));

        ((TabLayout) search.findViewById(R.id.tab_search)).getTabAt(2).select();
        waitFor(() -> text(rows()).contains("鲜果行"));
        MerchantDetailsActivity merchant = Robolectric.buildActivity(MerchantDetailsActivity.class, openFirstRow()).setup().get();
        assertTrue(text(merchant.findViewById(android.R.id.content)).contains("B3"));
    }
    @Test
    public void laterPagesAppendAndKeywordsAreRemembered() {
        // The "@curPage=2" suffix gives the request for page 2 its own reply, so the two pages
        // return different rows.
        server.answer("POST", "/retrofit/offer/search", page(2, 2, "{\"offerName\":\"白菜\",\"custName\":\"赵六\"}"));
        server.answer("POST", "/retrofit/offer/search@curPage=2", page(2, 2, "{\"offerName\":\"小白菜\",\"custName\":\"钱八\"}"));
        find("白菜");
        // No scroll is made; page 2 is loaded after page 1's reply reports two pages, and the test
        // waits for that page's row.
        waitFor(() -> text(rows()).contains("钱八"));
        // Both pages' rows must be present, so page 2 is appended rather than replacing page 1;
        // the message argument prints the whole list if this fails.
        assertTrue(text(rows()), text(rows()).contains("赵六") && text(rows()).contains("没有更多数据了"));

        // A second word is searched, then the screen is finished and rebuilt without an intent, to
        // show that keywords outlive the activity.
        find("苹果");
        search.finish();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.rv_history);
        history.measure(0, 0);
        history.layout(0, 0, 1000, 1000);
        // The newest keyword is listed first: 苹果 was searched after 白菜.
        assertEquals("苹果\n白菜", text(history));
        tap(again.findViewById(R.id.img_clear));
        // Clearing is checked on the adapter's item count, not just on what the view shows.
        assertEquals(0, history.getAdapter().getItemCount());
    }

    /** Another kind chosen after the word is cleared shows no rows of the former kind to open. */
    @Test
    public void otherKindAfterAClearedWordShowsNoFormerRows() {
        // Only the goods search has a reply; no car reply is given for the tab chosen later.
        server.answer("POST", "/retrofit/offer/search", page(1, 1, "{\"offerName\":\"白菜\",\"custName\":\"赵六\"}"));
        find("白菜");
        waitFor(() -> text(rows()).contains("赵六"));
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        ((TabLayout) search.findViewById(R.id.tab_search)).getTabAt(1).select();
        // The check runs right after the tab change without waiting, so the former goods rows must
        // be gone before any reply could arrive.
        assertTrue(text(rows()), !text(rows()).contains("赵六"));
    }

    /** A next page that fails can be asked for again: the row says so and a tap loads that same page. */
    @Test
    public void failedNextPageIsAskedForAgain() {
        server.answer("POST", "/retrofit/offer/search", page(2, 2, "{\"offerName\":\"白菜\",\"custName\":\"赵六\"}"));
        // An error body for page 2 makes the list show the retry row instead of rows or the
        // no-more footer.
        server.answer("POST", "/retrofit/offer/search@curPage=2", "{\"code\":500,\"msg\":\"忙\"}");
        find("白菜");
        waitFor(() -> text(rows()).contains("加载失败，点击重试"));
        // The page 2 reply is replaced before the tap, so the retry succeeds.
        server.answer("POST", "/retrofit/offer/search@curPage=2", page(2, 2, "{\"offerName\":\"小白菜\",\"custName\":\"钱八\"}"));
        tap(rows(), "加载失败，点击重试");
        waitFor(() -> text(rows()).contains("钱八"));
        // Expected curPage values are 1 for the first search, 2 for the failed load and 2 again
        // for the retry; a retry that moved on to page 3 or restarted at 1 would change this list.
        assertEquals("[1, 2, 2]", server.requests().stream().filter(r -> r.path.equals("/retrofit/offer/search"))
                .map(r -> r.params.get("curPage")).collect(java.util.stream.Collectors.toList()).toString());
    }
}
