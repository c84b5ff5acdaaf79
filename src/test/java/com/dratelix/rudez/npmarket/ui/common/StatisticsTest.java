/*
 * Checks the statistics applet screen. The first test answers each figure endpoint, waits until
 * every section shows its value and the bar chart has data, then checks value formatting, the
 * chart's labels and how a section tab scrolls the page. The second test answers the disinfection
 * figures with null and keeps the activity running for another second. It passes as long as
 * nothing throws in that time.
 */
package com.dratelix.rudez.npmarket.ui.common;

import static com.dratelix.rudez.npmarket.Screens.tap;
import static com.dratelix.rudez.npmarket.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.Backend;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** J10: the statistics applet -- the seven sections' figures, the bar chart of stall staff, the section tabs. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Wraps data in the code-200 envelope without quoting it, so arrays, objects and the literal
     * null all work.
     */
    static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /**
     * Reads a TextView's text by id; the cast throws if the id names another kind of view.
     */
    static String shown(StatisticsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void figuresAndChartAreShown() {
        BackendServer server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("t1");
        // Two of the three config keys are displayed: the batch count shows as "4", and the weight
        // "3" shows as "3.0". The key "other" is ignored.
        server.answer("GET", "/api/ep-prevent-config/all", ok("[{\"configKey\":\"imported.cold.chain.yday.batch\",\"configValue\":\"4\"},"
                + "{\"configKey\":\"yday.weight\",\"configValue\":\"3\"},{\"configKey\":\"other\",\"configValue\":\"9\"}]"));
        server.answer("GET", "/api/disinfection-record/stat", ok("{\"disinfectToday\":5,\"disinfectYesterday\":6,"
                + "\"yesterdayPointTotal\":7,\"coverageYesterday\":\"80%\",\"disinfectTotal\":100}"));
        // The empty deptName becomes the label 其它, and the five-character area name is shortened
        // to its first three characters plus "..".
        server.answer("GET", "/api/stall-personnel/stat", ok("[{\"deptName\":\"\",\"count\":12},{\"deptName\":\"蔬菜交易区\",\"count\":30}]"));
        // completionRate "85.5" is shown with "%" appended, like vaccination's "90";
        // coverageYesterday already has its "%" and is shown as given.
        server.answer("GET", "/api/health_attendance/punch-status/today/healthReport", ok("{\"total\":50,\"completionRate\":\"85.5\"}"));
        server.answer("GET", "/api/nucleic_acid_test/count", ok("{\"weekCount\":20,\"totalCount\":200}"));
        server.answer("GET", "/api/vaccination/count", ok("{\"staffCount\":60,\"completionRate\":\"90\"}"));
        server.answer("GET", "/api/bi-into/getCarInOutTodayTotal", ok("{\"countInToday\":321,\"countInYesToday\":300}"));

        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_statistic", null, "防疫分析");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start, resume and visible, so the requests go
        // out and the views can be read.
        StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
        BarChart chart = stats.findViewById(R.id.bar_chart);
        waitFor(() -> shown(stats, R.id.tv_jrjc_car).equals("321") && shown(stats, R.id.tv_ljjz).equals("60")
                && shown(stats, R.id.tv_jrxs).equals("5") && shown(stats, R.id.tv_zcyrs).equals("50")
                && shown(stats, R.id.tv_ljrc).equals("200") && shown(stats, R.id.tv_jrlh).equals("4") && chart.getData() != null);
        assertEquals("3.0", shown(stats, R.id.tv_jrzl));
        assertEquals("85.5%", shown(stats, R.id.tv_sbwcl));
        assertEquals("80%", shown(stats, R.id.tv_zrfgl));
        assertEquals("90%", shown(stats, R.id.tv_wcjd));

        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        assertEquals(2, bars.getEntryCount());
        // Entry index 1 holds the second department's count of 30, which its formatter shows as
        // "30人".
        assertEquals(30f, bars.getEntryForIndex(1).getY(), 0f);
        assertEquals("30人", bars.getValueFormatter().getFormattedValue(30f, bars.getEntryForIndex(1), 0, null));
        // Axis positions start at 1 for the first bar: 1 gives 其它, 2 gives the shortened area
        // name, and 0 gives an empty string.
        assertEquals("其它", chart.getXAxis().getValueFormatter().getFormattedValue(1f, chart.getXAxis()));
        assertEquals("蔬菜交..", chart.getXAxis().getValueFormatter().getFormattedValue(2f, chart.getXAxis()));
        assertEquals("", chart.getXAxis().getValueFormatter().getFormattedValue(0f, chart.getXAxis()));

        LinearLayout tabs = stats.findViewById(R.id.ll_type);
        tap(tabs, "防疫消杀");
        int on = stats.getResources().getColor(R.color.color_1EC48B);
        // Tapping 防疫消杀 colors the fifth tab (child 4) green and leaves the first tab uncolored.
        assertEquals(on, ((TextView) tabs.getChildAt(4)).getCurrentTextColor());
        assertNotEquals(on, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        ScrollView page = stats.findViewById(R.id.scroll_layout);
        // The page scrolls to the top of section five, clamped to the furthest scroll the content
        // allows. The next check makes sure a scroll really happened.
        assertEquals(Math.min(stats.findViewById(R.id.ll_item5).getTop(), page.getChildAt(0).getHeight() - page.getHeight()), page.getScrollY());
        assertTrue(page.getScrollY() > 0);
    }

    @Test
    public void emptyDisinfectionFiguresLeaveTheScreenUp() {
        BackendServer server = Backend.fresh();
        PrefsHelper.getInstance().saveToken("t1");
        // Null disinfection figures, with the car count still answered so the wait below has a
        // value to see.
        server.answer("GET", "/api/disinfection-record/stat", ok("null"));
        server.answer("GET", "/api/bi-into/getCarInOutTodayTotal", ok("{\"countInToday\":321,\"countInYesToday\":300}"));

        JumpUtil.appletJump(RuntimeEnvironment.getApplication(), "app_statistic", null, "防疫分析");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
        waitFor(() -> shown(stats, R.id.tv_jrjc_car).equals("321")
                && server.requests().stream().anyMatch(r -> r.path.equals("/api/disinfection-record/stat")));
        // Keeps the test running one more second of wall time, so work that follows the null
        // answer runs while the activity is still up.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
    }
}
