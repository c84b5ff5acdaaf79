/*
 * Robolectric tests for the camera screens, run against canned backend answers. They cover the
 * camera list and its paging, keyword search through a separate search screen, the area-tree
 * dialog, and a camera's playback WebView. Search results reach the list through receiveResult
 * with the search screen's result intent. What the tests check is mostly the list requests the
 * screen then sends, counted by listRequests. Each test waits for MonitorActivity's buildList to
 * be non-empty before it opens the area picker.
 */
package com.sytador.monitor.activity.video;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.text;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.sytador.monitor.BuildConfig;
import com.sytador.monitor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** J33: camera list, keyword search, area tree, and a camera's playback page. */
@RunWith(RobolectricTestRunner.class)
public class MonitorActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Counts list requests whose given parameter equals value. value.equals is called on the
     * argument, so a request without that parameter (null) is never counted.
     */
    private long listRequests(String key, String value) {
        return server.requests().stream().filter(r -> r.path.endsWith("/GetAllCameraAndGroup") && value.equals(r.params.get(key))).count();
    }

    @Test
    public void camerasSearchAreaAndPlayback() {
        // One camera whose row should show its name, address and group name, and whose CameraToken
        // is later handed to the playback screen.
        server.answer("GET", "/monitor/AllList/GetAllCameraAndGroup", "{\"success\":true,\"data\":[{\"Name\":\"东门\","
                + "\"AreaAddress\":\"一号楼\",\"Group_Name\":\"A区\",\"CameraToken\":\"tk-1\"}]}");
        // The tree has area "1" with one child "11" and area "2" with an empty children list.
        server.answer("GET", "/monitor/camera/GetCameraGroupTreeByRole", "{\"success\":true,\"data\":[{\"Id\":\"1\",\"Name\":\"A区\","
                + "\"children\":[{\"Id\":\"11\",\"Name\":\"一号楼\"}]},{\"Id\":\"2\",\"Name\":\"B区\",\"children\":[]}]}");
        JumpUtil.appletJump(app, "app_video_monitor", null, "视频");
        MonitorActivity monitor = Robolectric.buildActivity(MonitorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = monitor.findViewById(R.id.listViewMonitor);
        // The wait covers both the visible row and the buildList field, because the area picker is
        // used later in this test.
        waitFor(() -> text(list).contains("东门") && !monitor.buildList.isEmpty());
        assertTrue(text(list).contains("一号楼") && text(list).contains("A区"));

        View screen = monitor.getWindow().getDecorView();
        tap(monitor.findViewById(R.id.btnTopRightImage));
        // The search screen is started for a result; its intent is kept so the result can be
        // handed back against the same request.
        Intent search = shadowOf(monitor).getNextStartedActivityForResult().intent;
        SearchActivity searchScreen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) searchScreen.findViewById(R.id.et_search)).setText("东门");
        tap(searchScreen.getWindow().getDecorView(), "搜索");
        // The search screen's result intent is delivered to the list screen as if the search
        // screen had returned it.
        shadowOf(monitor).receiveResult(search, Activity.RESULT_OK, shadowOf(searchScreen).getResultIntent());
        // Exactly one request carries the keyword, so a search reloads the list once.
        waitFor(() -> listRequests("keyWord", "东门") == 1);

        tap(screen, "选择区域");
        View tree = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A child of the first area is tapped and then a top-level area with no children; the
        // label and the request both follow the last tap.
        tap(tree, "一号楼");
        tap(tree, "B区");
        tap(tree, "确定");
        assertEquals("B区", ((android.widget.TextView) monitor.findViewById(R.id.tv_build_floor)).getText().toString());
        // The groupId sent is the Id of the area finally picked, "2".
        waitFor(() -> listRequests("groupId", "2") == 1);

        tap(list, "东门");
        Intent play = shadowOf(monitor).getNextStartedActivity();
        // Tapping a row passes that camera's token on as the "cameraToken" extra.
        assertEquals("tk-1", play.getStringExtra("cameraToken"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, play).setup().get();
        // The playback page loads BASE_URL_GPS with the token appended, here giving BASE_URL_GPS +
        // "tk-1".
        assertEquals(BuildConfig.BASE_URL_GPS + "tk-1", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        StringBuilder rows = new StringBuilder();
        // Ten rows in the first answer, enough for the list to add its load-more footer in this
        // test.
        for (int i = 1; i <= 10; i++) {
            rows.append(i > 1 ? "," : "").append("{\"Name\":\"镜头").append(i).append("\",\"AreaAddress\":\"一号楼\",\"Group_Name\":\"A区\"}");
        }
        server.answer("GET", "/monitor/AllList/GetAllCameraAndGroup", "{\"success\":true,\"data\":[" + rows + "]}");
        // The answer keyed on Page=2 fails with status 500, so the first request for the next page
        // fails.
        server.answer("GET", "/monitor/AllList/GetAllCameraAndGroup@Page=2", 500, "{}");
        JumpUtil.appletJump(app, "app_video_monitor", null, "视频");
        MonitorActivity monitor = Robolectric.buildActivity(MonitorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = monitor.findViewById(R.id.listViewMonitor);
        waitFor(() -> list.getFooterViewsCount() == 1);
        tapFooter(list);
        // After the failure exactly one Page=2 request was sent, and the footer reads "查看更多" again
        // so it can be tapped once more.
        waitFor(() -> listRequests("Page", "2") == 1 && "查看更多".contentEquals(footer(list).getText()));

        // The Page=2 answer is registered again; the retry is expected to get this one, with an
        // eleventh row.
        server.answer("GET", "/monitor/AllList/GetAllCameraAndGroup@Page=2", "{\"success\":true,\"data\":[{\"Name\":\"镜头11\",\"AreaAddress\":\"一号楼\",\"Group_Name\":\"A区\"}]}");
        tapFooter(list);
        // Three list requests in all: the first page, the failed Page=2 and its retry.
        waitFor(() -> server.requests().stream().filter(r -> r.path.endsWith("/GetAllCameraAndGroup")).count() == 3);
        assertEquals(2, listRequests("Page", "2"));
        // Ten first-page rows plus the one row from the retried page.
        waitFor(() -> list.getAdapter().getCount() == 11);
    }

    private static TextView footer(ListView list) {
        // Reads the view at the adapter's last position, which is the footer view while one is
        // added.
        return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Scrolls down to the list's "查看更多" footer, a screen at a time, and taps it. */
    private static void tapFooter(ListView list) {
        TextView footer = footer(list);
        // At most twenty scrolls, stopping once the footer is shown with a height; if it never
        // appears, it is tapped anyway.
        for (int i = 0; i < 20 && (!footer.isShown() || footer.getHeight() == 0); i++) {
            list.scrollListBy(list.getHeight());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        tap(footer);
    }

    @Test
    public void areasWhoseSubAreasHaveEmptyChildrenCanBePicked() {
        server.answer("GET", "/monitor/AllList/GetAllCameraAndGroup", "{\"success\":true,\"data\":[{\"Name\":\"东门\","
                + "\"AreaAddress\":\"一号楼\",\"Group_Name\":\"A区\",\"CameraToken\":\"tk-1\"}]}");
        server.answer("GET", "/monitor/camera/GetCameraGroupTreeByRole", "{\"success\":true,\"data\":["
                + "{\"Id\":\"1\",\"Name\":\"A区\",\"children\":[{\"Id\":\"11\",\"Name\":\"一号楼\",\"children\":[]}]},"
                + "{\"Id\":\"2\",\"Name\":\"B区\",\"children\":[{\"Id\":\"21\",\"Name\":\"二号楼\",\"children\":[]}]}]}");
        // Built directly without the applet jump; only the list and tree answers are needed.
        MonitorActivity monitor = Robolectric.buildActivity(MonitorActivity.class).setup().get();
        waitFor(() -> !monitor.buildList.isEmpty());

        tap(monitor.getWindow().getDecorView(), "选择区域");
        View tree = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Area "2" is picked directly, but its one child has an empty children list, and the label
        // and request both go down to that child.
        tap(tree, "B区");
        tap(tree, "确定");
        // The label joins the parent and child names with "->".
        assertEquals("B区->二号楼", ((android.widget.TextView) monitor.findViewById(R.id.tv_build_floor)).getText().toString());
        // The groupId sent is the child's Id "21", not the tapped area's "2".
        waitFor(() -> listRequests("groupId", "21") == 1);
    }
}
