/*
 * Robolectric tests of the resource screens against a mocked BackendServer: applying, granting,
 * receiving, the ledger, resource pushes and an empty home. setUp saves a token and a user with
 * the grant and ledger permissions, and answers the home and detail requests. Screens are reached
 * by JumpUtil calls or taps, and the started intent is fetched with CollectPriceTest.started.
 * open() checks that intent's target class, builds the activity and records the controller so
 * tearDown can close it. Requests are checked through last(), which returns the latest recorded
 * request for a path.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static com.dratelix.rudez.npmarket.ui.marketprice.CollectPriceTest.OK;
import static com.dratelix.rudez.npmarket.ui.marketprice.CollectPriceTest.pickPhoto;
import static com.dratelix.rudez.npmarket.ui.marketprice.CollectPriceTest.seen;
import static com.dratelix.rudez.npmarket.ui.marketprice.CollectPriceTest.started;
import static com.dratelix.rudez.npmarket.ui.marketprice.CollectPriceTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.util.JumpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** J30: resources -- home, apply with photos, grant, confirm receipt, detail, the ledger. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTest {
    /**
     * Shared detail for request 5: 4 requested, 1 already granted, one grant record and no
     * receipts; the grant screen and the pushes both use it.
     */
    private static final String DETAIL = OK + "{\"id\":5,\"resourceName\":\"手套\",\"resourceTypeName\":\"劳保\",\"unit\":\"双\","
            + "\"resourceNum\":4,\"haveGrantedNum\":1,\"remarks\":\"工作用\",\"remarksImgUrlList\":[\"/p/9.jpg\"],"
            + "\"grantList\":[{\"grantNum\":1,\"optionUser\":\"王五\",\"createdDate\":\"2026-12-01\"}],\"receiveList\":[]}}";
    private BackendServer server;
    /**
     * Each controller built by open(); tearDown pauses, stops and destroys every one of them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("tk");
        // permit replaces the whole saved user, so a later call with fewer permissions drops the
        // grant permission.
        permit("portal:resource:grantResource", "portal:resource:getLedger");
        // Home holds request 5, which can be granted (isGrantPermission "01"), and item 6, which
        // can be received; home() waits for item 6's name, count and unit rendered together.
        server.answer("GET", "/retrofit/resource/getResourceApply", OK + "{\"applyCount\":1,\"grantCount\":1,\"receiveCount\":0,"
                + "\"applyList\":[{\"id\":5,\"resourceName\":\"手套\",\"unit\":\"双\",\"resourceNum\":4,\"isGrantPermission\":\"01\"}],"
                + "\"grantList\":[{\"id\":6,\"resourceName\":\"扫帚\",\"unit\":\"把\",\"resourceNum\":2,\"grantNum\":2,"
                + "\"isReceivePermission\":\"01\",\"isGrantPermission\":\"00\"}],\"receiveList\":[]}}");
        server.answer("GET", "/old/resource/getResourceApplyDetail", DETAIL);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private static void permit(String... permissions) {
        User user = new User();
        user.permissions = Arrays.asList(permissions);
        PrefsHelper.getInstance().saveUser(user);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checked before building, so a wrong target fails here instead of building the wrong
        // screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private ResHomeActivity home() {
        // The applet code starts the home screen from the application context, which is why
        // started gets null.
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_resource_apply_record", null, "资源申请");
        ResHomeActivity home = open(ResHomeActivity.class, started(null));
        waitFor(() -> seen(home).contains("扫帚2把"));
        return home;
    }

    private static void details(Activity home, int list) {
        RecyclerView rv = home.findViewById(list);
        // Taps the details label inside the first row of the given list.
        tap(rv.findViewHolderForAdapterPosition(0).itemView, "详情");
    }

    private BackendServer.Recorded last(String path) {
        BackendServer.Recorded found = null;
        // The loop keeps overwriting found, so it returns the last matching request, or null if
        // none matches.
        for (BackendServer.Recorded r : server.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    @Test
    public void anApplicationIsSentWithItsItemsAndPhotos() throws Exception {
        ResHomeActivity home = home();
        assertTrue(seen(home).contains("待发放 1个"));
        tap(home.getWindow().getDecorView(), "资源申领");
        ResApplyforActivity apply = open(ResApplyforActivity.class, started(home));

        server.answer("GET", "/old/resource/getResourceStock", OK + "[{\"resourceType\":1,\"resourceTypeName\":\"劳保\","
                + "\"resourceStockList\":[{\"id\":3,\"resourceName\":\"手套\",\"specifications\":\"L\",\"resourceType\":1,\"unit\":\"双\"}]}]}");
        // Tapping the name opens the search screen; picking 手套 there copies its unit into the
        // footer.
        tap(apply.footer_tv_resName);
        tapRow(open(ResSearchActivity.class, started(apply)), "手套");
        assertEquals("双", apply.footer_tv_unit.getText().toString());
        apply.footer_et_askforNum.setText("4");
        tap(apply.getWindow().getDecorView(), "添加");
        assertTrue(text(apply.findViewById(R.id.rv_res)).contains("双"));

        server.answer("POST", "/retrofit/file/upload", OK + "[\"/p/9.jpg\"]}");
        server.answer("POST", "/old/resource/applyResource", "{\"code\":200,\"msg\":\"申请成功\",\"data\":null}");
        seen(apply);
        // The first cell of the photo grid opens the picker, and pickPhoto supplies the picture
        // that is then uploaded.
        tap(((ViewGroup) ((ViewGroup) apply.findViewById(R.id.rv_pic)).getChildAt(0)).getChildAt(0));
        pickPhoto();
        tap(apply.getWindow().getDecorView(), "提交");
        // Submitting without remarks is refused with a toast.
        assertEquals("你还没有填写申请备注噢", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_remarks)).setText("工作用");
        tap(apply.getWindow().getDecorView(), "提交");
        waitFor(apply::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        String body = last("/old/resource/applyResource").body;
        // The item is sent with stock id 3, type 1 and the entered count 4; the uploaded path is
        // sent in remarksImgUrlList.
        assertTrue(body, body.contains("\"resourceList\":[{\"resourceId\":3,\"resourceNum\":4,\"resourceType\":1,"
                + "\"resourceName\":\"手套\",\"unit\":\"双\"}]"));
        assertTrue(body, body.contains("\"remarksImgUrlList\":[\"/p/9.jpg\"]") && body.contains("\"remarks\":\"工作用\""));
    }

    @Test
    public void anApplicationIsGrantedThenReceived() {
        ResHomeActivity home = home();
        details(home, R.id.rv_noGrant);
        // shadowOfNext stores the started intent in next, which the following line builds.
        waitFor(() -> shadowOfNext(home) != null);
        ResGrantActivity grant = open(ResGrantActivity.class, next);
        assertEquals("5", last("/old/resource/getResourceApplyDetail").params.get("id"));
        assertTrue(seen(grant).contains("4双"));
        // Tapping the granted count opens the grant records screen, which lists the earlier grant.
        tap(grant.findViewById(R.id.tv_grantNum));
        assertTrue(seen(open(GrantRecordActivity.class, started(grant))).contains("王五"));
        ((EditText) grant.findViewById(R.id.et_grantNum)).setText("3");
        ((EditText) grant.findViewById(R.id.et_remarks)).setText("已备好");
        server.answer("POST", "/old/resource/grantResource", "{\"code\":200,\"msg\":\"发放成功\",\"data\":null}");
        tap(grant.getWindow().getDecorView(), "确定");
        waitFor(grant::isFinishing);
        assertEquals("发放成功", ShadowToast.getTextOfLatestToast());
        BackendServer.Recorded granted = last("/old/resource/grantResource");
        assertEquals("5", granted.params.get("id"));
        // The grant posts the request id 5 with the entered count 3.
        assertEquals("3", granted.params.get("grantNum"));

        details(home, R.id.rv_noReceive);
        waitFor(() -> shadowOfNext(home) != null);
        // The receive row passes its permission "01" to the screen as an extra.
        assertEquals("01", next.getStringExtra("permission"));
        ResReceiveActivity receive = open(ResReceiveActivity.class, next);
        server.answer("POST", "/old/resource/receiveResource", "{\"code\":200,\"msg\":\"领取成功\",\"data\":null}");
        tap(receive.getWindow().getDecorView(), "确定");
        waitFor(receive::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5", last("/old/resource/receiveResource").params.get("id"));
    }

    @Test
    public void theLedgerAndItsDetails() {
        ResHomeActivity home = home();
        server.answer("GET", "/old/resource/getLedger", OK + "[{\"id\":1,\"resourceTypeName\":\"劳保\",\"resourceStockDTOS\":"
                + "[{\"id\":3,\"resourceName\":\"手套\",\"specifications\":\"L\",\"unit\":\"双\",\"surplusStockNum\":20}]}]}");
        server.answer("GET", "/old/resource/getLedgerDetail", OK + "{\"id\":3,\"resourceName\":\"手套\",\"resourceTypeName\":\"劳保\","
                + "\"specifications\":\"L\",\"unit\":\"双\",\"surplusStockNum\":20,\"haveReceivedNum\":4,\"storageRecordDTOS\":"
                + "[{\"brand\":\"牌A\",\"supplier\":\"供B\",\"storageNum\":24,\"userName\":\"王五\",\"createdDate\":\"2026-12-01\"}],"
                + "\"receivedDTOS\":[{\"department\":\"保洁部\",\"applyUserName\":\"李四\",\"resourceNum\":\"4\",\"createdDate\":\"2026-12-02\"}]}}");
        tap(home.getWindow().getDecorView(), "台账");
        ResBookActivity book = open(ResBookActivity.class, started(home));
        waitFor(() -> seen(book).contains("20双"));
        RecyclerView rv = book.findViewById(R.id.rv_resBook);
        // The detail request then carries id 3, from the tapped stock item.
        tap(rv.findViewHolderForAdapterPosition(1).itemView, "详情");
        waitFor(() -> shadowOfNext(book) != null);
        BookDetailsActivity details = open(BookDetailsActivity.class, next);
        assertEquals("3", last("/old/resource/getLedgerDetail").params.get("id"));
        String shown = seen(details);
        for (String s : new String[]{"劳保", "已领用4双", "牌A", "供B", "王五", "李四", "保洁部"})
            assertTrue(shown, shown.contains(s));
    }

    @Test
    public void aResourcePushOpensTheGrantScreenOnlyForAnOpenRequestAndAGranter() {
        // Each case gives the status passed last to msgJump, whether the grant permission is kept,
        // and the expected screen; only status "0" with the permission opens the grant screen.
        Object[][] cases = {{"0", true, ResGrantActivity.class}, {"1", true, ResApplyforDetailActivity.class},
                {"0", false, ResApplyforDetailActivity.class}};
        for (Object[] c : cases) {
            // Drops the grant permission; this is the last case, so no later case sees the reduced
            // user.
            if (!(Boolean) c[1]) permit("portal:resource:getLedger");
            JumpUtil.msgJump(RuntimeEnvironment.getApplication(), "2", "4", "5", null, 11, (String) c[0]);
            waitFor(() -> shadowOfNext(null) != null);
            assertEquals(((Class<?>) c[2]).getName(), next.getComponent().getClassName());
            // Both targets get the detail JSON as the resDetail extra.
            assertTrue(next.getStringExtra("resDetail").contains("\"remarks\":\"工作用\""));
            if (c[2] == ResApplyforDetailActivity.class) assertTrue(seen(open(ResApplyforDetailActivity.class, next)).contains("王五"));
        }
    }

    @Test
    public void anEmptyHomeSaysSoWhereTheListsAre() {
        server.answer("GET", "/retrofit/resource/getResourceApply", OK + "{\"applyCount\":0,\"grantCount\":0,\"receiveCount\":0,"
                + "\"applyList\":[],\"grantList\":[],\"receiveList\":[]}}");
        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_resource_apply_record", null, "资源申请");
        ResHomeActivity home = open(ResHomeActivity.class, started(null));
        waitFor(() -> seen(home).contains("暂无数据"));
        // The receive list itself shows the placeholder text.
        assertEquals("暂无数据", text(home.findViewById(R.id.rv_noReceive)));
    }

    /**
     * Set as a side effect of shadowOfNext, so the waitFor lambdas can hand the started intent to
     * the next line.
     */
    private Intent next;

    private Intent shadowOfNext(Activity from) {
        return next = started(from);
    }
}
