/*
 * Robolectric tests that drive the safety-data screens against canned backend answers. An applet
 * jump starts SecurityActivity, whose WebView exposes a JavaScript bridge, and calls on that
 * bridge start the list screens. Each test registers its answers before opening any screen. It
 * then builds each next activity from the intent the previous one started, so the order of builds
 * follows the app's own navigation. The first test checks both list kinds and a record's detail
 * page; the second pages through a record's six photos in the preview.
 */
package com.sytador.monitor.activity.security;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.idle;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.BuildConfig;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.WebViewJS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** J34: the safety-data page opens the risk lists and the food list; a record's detail shows. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    /**
     * Set anew in setUp for each test; the answers a test registers here serve the screens that
     * test opens.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
        // The token is saved before any screen opens because the WebView URL is expected to end in
        // "?token=" followed by this value.
        PrefsHelper.getInstance().saveToken("tok");
    }

    @Test
    public void listsAndRecordDetail() {
        // The record's AreaName has a prefix before a slash; the list row is later expected to
        // show only the part after it.
        server.answer("GET", "/monitor/IndexSet/GetAllDataList@type=2", "{\"success\":true,\"data\":{\"Detail\":[{\"Id\":\"s1\","
                + "\"CreaterName\":\"赵六\",\"AreaName\":\"市场/一区\",\"Score\":\"95\",\"CompleteTime\":\"2024-05-02\",\"TaskType\":0}]}}");
        // This type=1 answer feeds the food list, which the bridge call with 1 opens.
        server.answer("GET", "/monitor/IndexSet/GetAllDataList@type=1", "{\"success\":true,\"data\":{\"Detail\":[{\"Id\":7,"
                + "\"GearNumber\":\"A-12\",\"TradeName\":\"青菜\",\"Producer\":\"本地农场\",\"Result\":\"合格\",\"TestName\":\"农残\","
                + "\"TestDate\":\"2024-05-02\",\"CompleteTime\":\"2024-05-02\"}]}}");
        // The detail answer is keyed on the Id of the record above, which is what tapping its row
        // is expected to ask for.
        server.answer("GET", "/monitor/IndexSet/GetAllNewDetail@id=s1", "{\"success\":true,\"data\":{\"DataDetail\":{\"DataName\":\"灭火器\","
                + "\"AreaName\":\"一区\",\"AreaAddress\":\"东侧\",\"CompleteTime\":\"2024-05-02\"},\"Img\":[],\"Remark\":\"完好\","
                + "\"StandardDetail\":[{\"StandardName\":\"外观\",\"StandardDetails\":[{\"Label\":\"压力正常\",\"Score\":\"10\",\"CompleteTime\":\"2024-05-02\"}]}]}}");
        // The screen is reached through the applet jump, and the test builds it from the intent
        // that jump started on the application.
        JumpUtil.appletJump(app, "app_safe_data", null, "安全数据");
        SecurityActivity page = Robolectric.buildActivity(SecurityActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(BuildConfig.HOST_TJ + "?token=tok", shadowOf(web).getLastLoadedUrl());
        // The bridge is fetched by the name it was registered under, so calling it from the test
        // does what the page's script would do.
        WebViewJS bridge = (WebViewJS) shadowOf(web).getJavascriptInterface("injectedObject");

        // idle runs before the started intent is read, so any work the bridge call posts has
        // already happened.
        bridge.getPolling(1, "食品安全");
        idle();
        SecurityListFoodActivity food = Robolectric.buildActivity(SecurityListFoodActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor(() -> text(food.findViewById(R.id.listView)).contains("青菜"));
        assertTrue(text(food.findViewById(R.id.listView)).contains("合格"));

        bridge.getPolling(2, "消防安全");
        idle();
        Intent listIntent = shadowOf(page).getNextStartedActivity();
        // The class of the started screen is checked before building it, since type 2 must open
        // the plain list and not the food list.
        assertEquals(SecurityListActivity.class.getName(), listIntent.getComponent().getClassName());
        SecurityListActivity list = Robolectric.buildActivity(SecurityListActivity.class, listIntent).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> text(rows).contains("赵六"));
        // Both halves together prove the prefix before the slash was cut off rather than the whole
        // area name being hidden.
        assertTrue(text(rows).contains("一区") && !text(rows).contains("市场/"));
        // Tapping the row by its creator name opens the detail screen, which requests
        // GetAllNewDetail with that row's Id.
        tap(rows, "赵六");
        SecurityDescActivity desc = Robolectric.buildActivity(SecurityDescActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The check waits for the innermost item label, then reads the whole screen once for the
        // header fields, the remark and the group name.
        waitFor(() -> text(desc.getWindow().getDecorView()).contains("压力正常"));
        String shown = text(desc.getWindow().getDecorView());
        // The shown text is the failure message, so a failed run prints what was actually on
        // screen.
        assertTrue(shown, shown.contains("灭火器") && shown.contains("东侧") && shown.contains("完好") && shown.contains("外观"));
    }

    @Test
    public void aRecordsPhotosCanBePagedToTheLast() {
        // This record has no Score or CompleteTime, so the list must cope with missing fields.
        server.answer("GET", "/monitor/IndexSet/GetAllDataList@type=2", "{\"success\":true,\"data\":{\"Detail\":[{\"Id\":\"s2\","
                + "\"CreaterName\":\"钱七\",\"AreaName\":\"二区\",\"TaskType\":0}]}}");
        // Six image names and an empty StandardDetail, so the detail screen has photos but no item
        // groups.
        server.answer("GET", "/monitor/IndexSet/GetAllNewDetail@id=s2", "{\"success\":true,\"data\":{\"DataDetail\":{\"DataName\":\"消防栓\"},"
                + "\"Img\":[\"p1.jpg\",\"p2.jpg\",\"p3.jpg\",\"p4.jpg\",\"p5.jpg\",\"p6.jpg\"],\"StandardDetail\":[]}}");
        JumpUtil.appletJump(app, "app_safe_data", null, "安全数据");
        SecurityActivity page = Robolectric.buildActivity(SecurityActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebViewJS bridge = (WebViewJS) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("injectedObject");
        bridge.getPolling(2, "消防安全");
        idle();
        SecurityListActivity list = Robolectric.buildActivity(SecurityListActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> text(rows).contains("钱七"));
        tap(rows, "钱七");
        SecurityDescActivity desc = Robolectric.buildActivity(SecurityDescActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        GridView photos = desc.findViewById(R.id.mgv_pic_view);
        // One grid cell per image name is expected.
        waitFor(() -> photos.getChildCount() == 6);
        tap(photos.getChildAt(0).findViewById(R.id.iv_addPic));
        PicPreviewActivity preview = Robolectric.buildActivity(PicPreviewActivity.class, shadowOf(desc).getNextStartedActivity()).setup().get();
        ViewPager pager = preview.findViewById(R.id.viewpager);
        // The pager is moved one page at a time to index 5, idling after each move so the title
        // update runs.
        for (int i = 1; i < 6; i++) { // swiped on, one photo at a time
            pager.setCurrentItem(i);
            idle();
        }
        // The title is the position counted from one over the photo count: index 5 of six photos
        // reads "6/6".
        assertEquals("6/6", ((TextView) preview.findViewById(R.id.tvTopTitle)).getText().toString());
    }
}
