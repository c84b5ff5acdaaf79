/*
 * Builds a statistics screen with seven sections reached from a row of tabs, plus a bar chart, and
 * fills them from seven independent HTTP requests started at initialisation. Each request callback
 * parses its JSON string with fastjson and writes the numbers into bound TextViews. An empty
 * result leaves the views untouched, and failures are ignored. Tapping a tab recolours the row,
 * scrolls the row to centre that tab, and scrolls the page to the matching section. The chart's
 * x-axis labels are read from the titles list, which the trade-area staff callback fills in step
 * with the bar entries.
 */
package com.dratelix.rudez.npmarket.ui.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.widgit.ExtendedHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_jrzl)
    TextView tv_jrzl;
    @BindView(R.id.tv_ljpc)
    TextView tv_ljpc;
    @BindView(R.id.tv_ljzl)
    TextView tv_ljzl;
    @BindView(R.id.bar_chart)
    BarChart mBarChart;
    @BindView(R.id.tv_jrxs)
    TextView tv_jrxs;
    @BindView(R.id.tv_zrxs)
    TextView tv_zrxs;
    @BindView(R.id.tv_zrfgl)
    TextView tv_zrfgl;
    @BindView(R.id.tv_ljxs)
    TextView tv_ljxs;
    @BindView(R.id.tv_zrxsd)
    TextView tv_zrxsd;
    @BindView(R.id.tv_jrwdk)
    TextView tv_jrwdk;
    @BindView(R.id.tv_jrydk)
    TextView tv_jrydk;
    @BindView(R.id.tv_jrzc_person)
    TextView tv_jrzc_person;
    @BindView(R.id.tv_jryc_person)
    TextView tv_jryc_person;
    @BindView(R.id.tv_sbwcl)
    TextView tv_sbwcl;
    @BindView(R.id.tv_zcyrs)
    TextView tv_zcyrs;
    @BindView(R.id.tv_dpqrs)
    TextView tv_dpqrs;
    @BindView(R.id.tv_zcrc)
    TextView tv_zcrc;
    @BindView(R.id.tv_ycrc)
    TextView tv_ycrc;
    @BindView(R.id.tv_bzjc)
    TextView tv_bzjc;
    @BindView(R.id.tv_bzyangx)
    TextView tv_bzyangx;
    @BindView(R.id.tv_bzyinx)
    TextView tv_bzyinx;
    @BindView(R.id.tv_ljrc)
    TextView tv_ljrc;
    @BindView(R.id.tv_ljyangx)
    TextView tv_ljyangx;
    @BindView(R.id.tv_ljyinx)
    TextView tv_ljyinx;
    @BindView(R.id.tv_wwc)
    TextView tv_wwc;
    @BindView(R.id.tv_ywc)
    TextView tv_ywc;
    @BindView(R.id.tv_wcjd)
    TextView tv_wcjd;
    @BindView(R.id.tv_ljjz)
    TextView tv_ljjz;
    @BindView(R.id.tv_jrjc_car)
    TextView tv_jrjc_car;
    @BindView(R.id.tv_zrjc_car)
    TextView tv_zrjc_car;
    @BindView(R.id.tv_jrlh)
    TextView tv_jrlhpc;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.hs_type)
    ExtendedHorizontalScrollView hs_type;
    @BindView(R.id.ll_item1)
    LinearLayout ll_item1;
    @BindView(R.id.ll_item2)
    LinearLayout ll_item2;
    @BindView(R.id.ll_item3)
    LinearLayout ll_item3;
    @BindView(R.id.ll_item4)
    LinearLayout ll_item4;
    @BindView(R.id.ll_item5)
    LinearLayout ll_item5;
    @BindView(R.id.ll_item6)
    LinearLayout ll_item6;
    @BindView(R.id.ll_item7)
    LinearLayout ll_item7;
    @BindView(R.id.scroll_layout)
    ScrollView sl;
    /**
     * Tab labels. Their count (7) decides how many tabs initGoods creates, and index i pairs with
     * case i in changeViewShow and with the section ll_item(i+1).
     */
    private String tops[] = new String[]{"进场车次", "健康上报（从业人员）", "交易区（从业人员）", "进口冷链产品", "防疫消杀", "核酸检测", "接种疫苗"};
    /**
     * A colour resource id, not a colour value. It is resolved through MiscUtil.getColor for each
     * bar.
     */
    int color = R.color.color_00C897;
    /**
     * Bar entries appended by the staff-statistics callback, where entry i has x = i + 1.
     */
    List<BarEntry> list = new ArrayList<>();
    /**
     * Shortened department names. Index k labels the bar at x = k + 1, and the x-axis formatter
     * reads this list.
     */
    List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics;
    }


    int position = 0;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // barChart runs before any request starts, so the axes and formatters are in place before
        // the data callbacks set chart data. The six requests after it each fill their own views,
        // in whatever order they complete.
        setToolBar(view_toolbar, "防疫分析");
        barChart();
        initGoods();
        getData();
        getDisinfectionStat();
        stall_personnel_stat();
        health_attendance();
        nucleic_acid_count();
        vaccination_count();
        enterCarCount();
    }

    /**
     * Maps a tab index to a vertical scroll offset. Index 0 goes to the very top rather than to
     * ll_item1's top, and indices outside 0–6 do nothing. getTop is relative to the scroll view's
     * child, so the sections must already be laid out for the offsets to be non-zero.
     */
    void changeViewShow(int position) {
        switch (position) {
            case 0:
                sl.scrollTo(0, 0);
                break;
            case 1:
                sl.scrollTo(0, ll_item2.getTop());
                break;
            case 2:
                sl.scrollTo(0, ll_item3.getTop());
                break;
            case 3:
                sl.scrollTo(0, ll_item4.getTop());
                break;
            case 4:
                sl.scrollTo(0, ll_item5.getTop());
                break;
            case 5:
                sl.scrollTo(0, ll_item6.getTop());
                break;
            case 6:
                sl.scrollTo(0, ll_item7.getTop());
                break;
        }
    }

    void initGoods() {
        // One LayoutParams object is shared by all the tab views: wrap width, full row height,
        // with 10/7/10/0 margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(10, 7, 10, 0);
        for (int i = 0; i < tops.length; i++) {
            TextView tv = new TextView(this);
            // Tab ids are set to their index, 0 to 6.
            tv.setId(i);
            tv.setText(tops[i]);
            tv.setTextSize(14.0f);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(14, 4, 14, 4);
            tv.setLayoutParams(lp);
            // The first tab starts in the selected colour, matching the page's initial scroll
            // position at the top.
            if (i == 0)
                tv.setTextColor(getResources().getColor(R.color.color_1EC48B));
            else
                tv.setTextColor(getResources().getColor(R.color.color_888888));
            // A copy of the loop index, so the lambda captures a fixed tab index.
            int finalI = i;
            tv.setOnClickListener(v -> {
                selectTab(finalI);
                changeViewShow(finalI);
            });
            ll_type.addView(tv);
        }
        hs_type.setScrollStateListener(new ExtendedHorizontalScrollView.IScrollStateListener() {
            @Override
            public void onScrollMostRight() {
            }

            @Override
            public void onScrollMostLeft() {

            }

            @Override
            public void onScrollFromMostLeft() {

            }

            @Override
            public void onScrollFromMostRight() {

            }
        });
    }

    /**
     * Works on the first child of hs_type, which is the ll_type row that initGoods fills. Each
     * pass colours tab i as selected or unselected, so exactly one tab ends up in the selected
     * colour.
     */
    void selectTab(int position) {
        LinearLayout line = (LinearLayout) hs_type.getChildAt(0);
        for (int i = 0; i < line.getChildCount(); i++) {
            TextView child = (TextView) line.getChildAt(position);
            int px = child.getMeasuredWidth();
            int tvLeft = child.getLeft();
            // Offset that puts the selected tab's centre at the screen centre. Example: with left
            // 300, width 200 and WIDTHPIXELS 1080, dx = 300 + 100 − 540 = −140.
            int dx = tvLeft + px / 2 - App.WIDTHPIXELS / 2;
            hs_type.smoothScrollTo(dx, 0);

            child = (TextView) line.getChildAt(i);
            if (position == i) {
                child.setTextColor(getResources().getColor(R.color.color_1EC48B));
            } else {
                child.setTextColor(getResources().getColor(R.color.color_888888));
            }
        }
    }

    void barChart() {
        Legend l = mBarChart.getLegend();
        // The legend is disabled, so the position set on the next line has no visible effect.
        l.setEnabled(false);
        l.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);

        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.getXAxis().setDrawGridLines(false);
        mBarChart.getAxisLeft().setDrawGridLines(true);
        mBarChart.getDescription().setEnabled(false);

        XAxis xl = mBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴位置
        xl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Bars sit at x = 1..n, so label value v shows titles[v−1]. Example: value 1 shows
                // titles.get(0), while value 0 and values beyond the list show nothing.
                if (value == 0 || value > titles.size())
                    return "";
                else {
                    return titles.get((int) value - 1);
                }
            }
        });
        // The fixed x range 0–7 leaves room for at most seven bars, at x = 1 to 7.
        xl.setAxisMaximum(7);
        xl.setAxisMinimum(0);
        xl.setLabelCount(7, false);

        YAxis axisLeft = mBarChart.getAxisLeft();
        mBarChart.getAxisRight().setEnabled(false);

        axisLeft.setAxisLineColor(MiscUtil.getColor(this, R.color.white));
        axisLeft.setAxisLineWidth(2f);
        axisLeft.setGridColor(MiscUtil.getColor(this, R.color.splite_line3));

        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf(value);
            }
        });
        // The y range is fixed at 0–1000 with five labels and does not adapt to the counts
        // received, so larger counts exceed the axis maximum.
        axisLeft.setAxisMaximum(1000);
        axisLeft.setAxisMinimum(0);
        axisLeft.setLabelCount(5, false);

        mBarChart.animateY(1500);//设置动画
    }

    /**
     * Requests the configuration list, which is expected to be a JSON array of objects with
     * configKey and configValue. setViewData picks the four values it needs out of that list.
     */
    void getData() {
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.prevent_config(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
                    setViewData(jsonObjects);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //防疫消杀
    void getDisinfectionStat() {
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.disinfection_record_stat(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (MiscUtil.empty(result))
                    return;
                JSONObject jsonObject = JSONObject.parseObject(result, JSONObject.class);
                // String.valueOf on a null Integer gives "null", so a key missing from the
                // response shows the text null.
                tv_jrxs.setText(String.valueOf(jsonObject.getInteger("disinfectToday")));
                tv_zrxs.setText(String.valueOf(jsonObject.getInteger("disinfectYesterday")));
                tv_zrxsd.setText(String.valueOf(jsonObject.getInteger("yesterdayPointTotal")));
                // Coverage is shown exactly as the server sends it, with no "%" added, unlike the
                // completion rates elsewhere.
                tv_zrfgl.setText(jsonObject.getString("coverageYesterday"));
                tv_ljxs.setText(jsonObject.getString("disinfectTotal"));
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //交易区从业人员
    void stall_personnel_stat() {
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.stall_personnel_stat(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                List<Integer> colors = new ArrayList<>();
                // Unlike the other callbacks, the raw string is parsed before any emptiness check.
                // Only the parsed list is checked.
                List<JSONObject> lists = JSONArray.parseArray(result, JSONObject.class);
                if (!MiscUtil.empty(lists)) {
                    for (int i = 0; i < lists.size(); i++) {
                        String title = lists.get(i).getString("deptName");
                        // A blank department name is labelled "其它". Names longer than three
                        // characters are cut to three plus "..", for example "ABCDE" becomes
                        // "ABC..".
                        if (title.equals(""))
                            title = "其它";
                        else {
                            if (title.length() > 3) {
                                title = title.substring(0, 3) + "..";
                            }
                        }
                        titles.add(title);
                        // Bar x positions start at 1, not 0, to line up with the x-axis
                        // formatter's value − 1 lookup.
                        list.add(new BarEntry(i + 1, lists.get(i).getInteger("count")));
                        // One colour per bar, all the same.
                        colors.add(MiscUtil.getColor(thisActivity, color));
                    }
                    BarDataSet set1 = new BarDataSet(list, "交易区从业人员");
                    set1.setColors(colors);
                    set1.setBarBorderWidth(0);
                    set1.setHighlightEnabled(false);
                    // A bar's value label is shown only when the formatted value equals the
                    // entry's own y, for example 12 becomes "12人".
                    set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
                        if (entry.getY() == value)
                            return (int) value + "人";
                        else
                            return "";
                    });
                    BarData data = new BarData(set1);
                    data.setBarWidth(0.75f);
                    // setData replaces the chart's data. notifyDataSetChanged and invalidate then
                    // recompute and redraw it.
                    mBarChart.setData(data);

                    mBarChart.notifyDataSetChanged();
                    mBarChart.invalidate();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //今日考勤统计
    void health_attendance() {
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.health_attendance(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)){
                    JSONObject jsonObject = JSONObject.parseObject(result, JSONObject.class);
                    tv_jrwdk.setText(String.valueOf(jsonObject.getInteger("noCompletionRate")));
                    tv_jrydk.setText(String.valueOf(jsonObject.getInteger("yesCompletionRate")));
                    tv_jrzc_person.setText(String.valueOf(jsonObject.getInteger("practiceNormal")));
                    tv_jryc_person.setText(String.valueOf(jsonObject.getInteger("practiceAbnormal")));

                    tv_zcyrs.setText(String.valueOf(jsonObject.getInteger("total")));
                    tv_dpqrs.setText(String.valueOf(jsonObject.getInteger("freezePeopleNum")));
                    tv_zcrc.setText(String.valueOf(jsonObject.getInteger("totalPracticeNormal")));
                    tv_ycrc.setText(String.valueOf(jsonObject.getInteger("totalPracticeAbnormal")));
                    // completionRate is displayed as the server's string with "%" appended.
                    tv_sbwcl.setText(jsonObject.getString("completionRate")+"%");
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //核酸检测
    void nucleic_acid_count() {
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.nucleic_acid_count(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)){
                    JSONObject jsonObject = JSONObject.parseObject(result, JSONObject.class);
                    tv_bzjc.setText(String.valueOf(jsonObject.getInteger("weekCount")));
                    tv_bzyangx.setText(String.valueOf(jsonObject.getInteger("weekPositiveCount")));
                    tv_bzyinx.setText(String.valueOf(jsonObject.getInteger("weekNegativeCount")));

                    tv_ljrc.setText(String.valueOf(jsonObject.getInteger("totalCount")));
                    tv_ljyangx.setText(String.valueOf(jsonObject.getInteger("positiveCount")));
                    tv_ljyinx.setText(String.valueOf(jsonObject.getInteger("negativeCount")));
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //接种疫苗
    void vaccination_count() {
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.vaccination_count(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)){
                    JSONObject jsonObject = JSONObject.parseObject(result, JSONObject.class);
                    tv_wwc.setText(String.valueOf(jsonObject.getInteger("staffCountUndone")));
                    tv_ywc.setText(String.valueOf(jsonObject.getInteger("staffCountDone")));
                    // Shown with "%" appended, the same way as the attendance completion rate.
                    tv_wcjd.setText(jsonObject.getString("completionRate")+"%");
                    tv_ljjz.setText(String.valueOf(jsonObject.getInteger("staffCount")));
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //进场车次
    void enterCarCount() {
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.getCarInOutTodayTotal(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)){
                    JSONObject jsonObject = JSONObject.parseObject(result, JSONObject.class);
                    // Fills the today and yesterday car-entry counts in the first section.
                    tv_jrjc_car.setText(String.valueOf(jsonObject.getInteger("countInToday")));
                    tv_zrjc_car.setText(String.valueOf(jsonObject.getInteger("countInYesToday")));
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Each config object is matched on its configKey, and only four keys are used. Two are read as
     * integers (batch counts) and two as floats (weights). Objects with any other key are skipped.
     */
    void setViewData(List<JSONObject> jsonObjects) {
        for (JSONObject jsonObject : jsonObjects) {
            if (jsonObject.getString("configKey").equals("imported.cold.chain.yday.batch")) {
                tv_jrlhpc.setText(String.valueOf(jsonObject.getInteger("configValue")));
            } else if (jsonObject.getString("configKey").equals("yday.weight")) {
                tv_jrzl.setText(String.valueOf(jsonObject.getFloat("configValue")));
            } else if (jsonObject.getString("configKey").equals("imported.cold.chain.batch.total")) {
                tv_ljpc.setText(String.valueOf(jsonObject.getInteger("configValue")));
            } else if (jsonObject.getString("configKey").equals("imported.cold.chain.weigh.total")) {
                tv_ljzl.setText(String.valueOf(jsonObject.getFloat("configValue")));
            }
        }
    }
}
