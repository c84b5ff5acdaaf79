/*
 * Robolectric tests drive the contacts tab of the home screen, which is fragment and
 * bottom-navigation index 2, against a BackendServer stub that returns canned JSON for each method
 * and path. Each test registers its answers, builds the home activity, and waits for the contact
 * list to fill. It then taps filters, rows, the search box or the side bar, and checks the shown
 * text, the started intents and the recorded requests. setUp collects RxJava errors in crashes,
 * empties RxCache and saves a signed-in user, so every test starts signed in with no cached
 * directory.
 */
package com.dratelix.rudez.npmarket.ui.home;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.ui.contacts.ContactsActivity;
import com.dratelix.rudez.npmarket.ui.contacts.ContratsDetailsActivity;
import com.lei.lib.java.rxcache.RxCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;

/** J6: the contacts tab (all / on duty / departments), a contact's detail and a department's contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Two staff in one department. Only 1001 has duty 在岗, so the on-duty filter should leave
     * exactly one row and a count of 1.
     */
    static final String BOOK = "{\"code\":200,\"msg\":\"ok\",\"data\":["
            + "{\"staffId\":\"1001\",\"staffName\":\"张三\",\"deptName\":\"市场部\",\"contactNumber\":\"13800000001\",\"duty\":\"在岗\",\"key\":\"Z\"},"
            + "{\"staffId\":\"1002\",\"staffName\":\"李四\",\"deptName\":\"市场部\",\"contactNumber\":\"13800000002\",\"duty\":\"休息\",\"key\":\"L\"}]}";
    /**
     * Department 7 has one child group, 71, and department 8 has an empty children list. The first
     * test expects 8 to be absent and 71 to be sent as depId.
     */
    static final String DEPTS = "{\"code\":200,\"msg\":\"ok\",\"data\":["
            + "{\"deptId\":\"7\",\"deptName\":\"市场部\",\"children\":[{\"deptId\":\"71\",\"deptName\":\"一组\"}]},"
            + "{\"deptId\":\"8\",\"deptName\":\"财务部\",\"children\":[]}]}";
    BackendServer server;
    /**
     * Filled by the RxJava error handler installed in setUp. Tests end by asserting it prints as
     * "[]", meaning no error reached the handler.
     */
    final List<Throwable> crashes = new ArrayList<>();

    @After
    public void tearDown() {
        // Drops the handler that captures this instance's list, so it cannot collect errors from
        // later tests.
        RxJavaPlugins.reset();
    }

    @Before
    public void setUp() {
        // Installed before the server and activity start, so errors from the first load are caught
        // too.
        RxJavaPlugins.setErrorHandler(crashes::add);
        server = Backend.fresh();
        // Empties cached responses so each test's first load goes to the server. The cache test
        // relies on the cache filling again within the test.
        RxCache.getInstance().clear();
        User user = new User();
        user.token = "t1";
        user.userName = "王五";
        user.mobile = "13800000000";
        PrefsHelper.getInstance().saveUser(user);
        PrefsHelper.getInstance().saveToken("t1");
    }

    /**
     * setup() runs create, start and resume. The activity's fragments list is indexed like the
     * bottom navigation.
     */
    static HomeActivity home(int tab) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bnv.setCurrentItem(tab);
        return home;
    }

    /**
     * Measures with two zero specs (UNSPECIFIED) and lays out a 1000×5000 box so the RecyclerView
     * binds its rows. Without this, getChildAt and the text dump would see no rows. It is called
     * again inside each wait so the latest adapter state is laid out.
     */
    static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(R.id.rv_contacts);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    @Test
    public void contactsTabShowsAllOnDutyDepartmentsAndDetail() {
        // Answers must be in place before home() is called, because the tab requests the directory
        // as it is created.
        server.answer("POST", "/retrofit/address/book", BOOK);
        server.answer("GET", "/old/address/depts", DEPTS);
        server.answer("GET", "/old/address/getStaffDetail", "{\"code\":200,\"msg\":\"ok\",\"data\":"
                + "{\"staffName\":\"张三\",\"contactNumber\":\"13800000001\",\"deptName\":\"市场部\",\"postName\":\"主管\"}}");
        HomeActivity home = home(2);
        View tab = home.fragments.get(2).getView();
        waitFor(() -> list(tab).getAdapter() != null && list(tab).getAdapter().getItemCount() == 2);
        String shown = text(list(tab));
        // The second row shows department and number joined by " | ".
        assertTrue(shown, shown.contains("张三") && shown.contains("李四") && shown.contains("市场部 | 13800000002"));

        // After the on-duty filter only 张三 remains, and the tv_red badge shows that count, 1.
        tap(tab, "在岗");
        waitFor(() -> list(tab).getAdapter().getItemCount() == 1);
        assertTrue(text(list(tab)).contains("张三"));
        assertEquals("1", ((android.widget.TextView) tab.findViewById(R.id.tv_red)).getText().toString());

        // Tapping the first row starts the detail screen with staffId 1001. That intent is then
        // fed into a real ContratsDetailsActivity, which loads getStaffDetail.
        tap(list(tab).getChildAt(0));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("1001", detail.getStringExtra("staffId"));
        ContratsDetailsActivity card = Robolectric.buildActivity(ContratsDetailsActivity.class, detail).setup().get();
        waitFor(() -> text(card.findViewById(android.R.id.content)).contains("主管"));
        // Tapping the phone number starts an intent whose data is a tel: URI of that number.
        tap(card.getWindow().getDecorView(), "13800000001");
        Intent call = shadowOf(card).getNextStartedActivity();
        assertEquals("tel:13800000001", call.getData().toString());

        tap(tab, "部门");
        waitFor(() -> text(list(tab)).contains("市场部"));
        assertFalse("financial department is hidden", text(list(tab)).contains("财务部"));
        // The first tap is on the 市场部 row. Row 1 is then expected to be its child group 71, whose
        // tap starts ContactsActivity.
        tap(list(tab).getChildAt(0));
        tap(list(tab).getChildAt(1));
        Intent team = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactsActivity.class.getName(), team.getComponent().getClassName());
        // Clears recorded requests so that requests().get(0) below is the department screen's own
        // list call.
        server.clearRequests();
        ContactsActivity dept = Robolectric.buildActivity(ContactsActivity.class, team).setup().get();
        waitFor(() -> text(list(dept.getWindow().getDecorView())).contains("李四"));
        assertEquals("71", server.requests().get(0).params.get("depId"));
        assertEquals("[]", crashes.toString());
    }
    @Test
    public void failedFirstLoadLeavesAnEmptyList() throws Exception {
        server.answer("POST", "/retrofit/address/book", "{\"code\":400,\"msg\":\"无权限\",\"data\":null}");
        View tab = home(2).fragments.get(2).getView();
        // Tapping 全部 before the failed answer is handled could race the load, so the wait covers
        // both the request and its handling.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/retrofit/address/book"))
                && com.dratelix.rudez.npmarket.util.LoadingDialogUtil.getInstance() == null); // the failed answer has been handled (its loading dialog closed)
        tap(tab, "全部");
        // After a failed first load the whole list text is just the empty placeholder.
        assertEquals("暂无数据", text(list(tab)));
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void contactsComeFromTheCacheUntilSearched() {
        server.answer("POST", "/retrofit/address/book", BOOK);
        View first = home(2).fragments.get(2).getView();
        waitFor(() -> text(list(first)).contains("李四"));
        // Resets answers and recorded requests, so the noneMatch check sees only calls made by the
        // second home screen.
        server.reset();
        server.answer("POST", "/retrofit/address/book", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"staffId\":\"1003\",\"staffName\":\"李梅\",\"key\":\"L\"}]}");
        // A new home screen shows the cached 李四, not 李梅 from the new answer, and makes no book
        // request.
        View again = home(2).fragments.get(2).getView();
        waitFor(() -> text(list(again)).contains("李四"));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/retrofit/address/book")));

        android.widget.EditText box = again.findViewById(R.id.et_search);
        box.setText("李");
        // The IME send action starts a search. That request bypasses the cache, brings back 李梅,
        // and carries the typed text as keyWord.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitFor(() -> text(list(again)).contains("李梅"));
        assertEquals("李", server.requests().get(server.requests().size() - 1).params.get("keyWord"));
    }
    @Test
    public void searchLeavesTheCachedDirectoryWhole() {
        server.answer("POST", "/retrofit/address/book", BOOK);
        // A second answer for the book path, registered for the keyword 张.
        server.answer("POST", "/retrofit/address/book@keyWord=张", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"staffId\":\"1001\",\"staffName\":\"张三\",\"key\":\"Z\"}]}");
        View first = home(2).fragments.get(2).getView();
        waitFor(() -> text(list(first)).contains("李四"));
        android.widget.EditText box = first.findViewById(R.id.et_search);
        box.setText("张");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        waitFor(() -> !text(list(first)).contains("李四"));

        // A fresh home screen still shows 李四, so the filtered search result did not replace the
        // cached full directory.
        View again = home(2).fragments.get(2).getView();
        waitFor(() -> text(list(again)).contains("李四"));
    }
    @Test
    public void sideBarShowsOnDutyThenEveryone() {
        server.answer("POST", "/retrofit/address/book", BOOK);
        View tab = home(2).fragments.get(2).getView();
        waitFor(() -> text(list(tab)).contains("李四"));
        View bar = tab.findViewById(R.id.bar_side);
        // An exact 50×560 size fixes where each side-bar entry sits. The touch heights 30 and 10
        // below depend on it: at 30 only the on-duty 张三 stays, at 10 everyone shows.
        bar.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 50, 560);
        touch(bar, 30);
        assertFalse(text(list(tab)).contains("李四"));
        assertTrue(text(list(tab)).contains("张三"));
        touch(bar, 10);
        assertTrue(text(list(tab)).contains("李四"));
    }

    /**
     * Sends a down then an up at x 20 and the given height. Screens.idle() then runs posted work,
     * so the list is current before the asserts.
     */
    static void touch(View bar, float y) {
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 20, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 20, y, 0));
        com.dratelix.rudez.npmarket.Screens.idle();
    }
}
