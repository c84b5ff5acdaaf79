/*
 * Hosts four price pages (today, this week, this month, this year) in a tabbed ViewPager, with a
 * row for choosing a custom date range. The activity and its fragments share postion, startTime
 * and endTime. refshTab fills startTime and endTime with the default range for a period, and
 * getItem reads them when it builds a page. runOnUiThread(boolean) posts a period event for
 * postion carrying the current range. Selecting a tab posts with isTab true. An EventDateTime from
 * the date picker stores a custom range and posts with isTab false.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytador.monitor.activity.DateActivity;
import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.DatesUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.UserManage;
import com.sytador.monitor.utils.event.EventDateTime;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.util.price.EventMarketPriceMoth;
import com.dratelix.rudez.npmarket.util.price.EventMarketPriceToday;
import com.dratelix.rudez.npmarket.util.price.EventMarketPriceWeek;
import com.dratelix.rudez.npmarket.util.price.EventMarketPriceYear;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 农贸采价
 */

@BindEventBus
public class MarketPriceActivity extends BaseActivity {

    /**
     * Assigned by MarketPriceActivity_ViewBinding and reset to null by its unbind, which is why
     * event(EventDateTime) checks for null views.
     */
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.ll_todo)
    View ll_todo;
    @BindView(R.id.tv_do_all)
    TextView tv_do_all;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tab_message)
    TabLayout tab_message;
    @BindView(R.id.viewpager_message)
    ViewPager viewpager_message;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;

    /**
     * This default is replaced by the "title" extra whenever the intent has extras. If the extras
     * lack that key, the default is kept.
     */
    String title = "行情";
    /**
     * Tab labels by period index, matching the 0–3 cases in runOnUiThread and refshTab; the array
     * length is also the page count returned by getCount.
     */
    public String[] titles = new String[]{"今日", "本周", "本月", "本年"};
    PagerAdapter adapter;
    /**
     * Custom tab views filled by setTabView, where index i holds tab i; both tab colour helpers
     * walk this list.
     */
    List<View> listView = new ArrayList<>();
    /**
     * Set false when the date-range row is tapped and true when a tab is selected; onTabReselected
     * reposts only while it is false.
     */
    Boolean isTab = true;
    /**
     * Index of the active period, used to choose the event class, to pick the default range and as
     * the "postion" extra sent to DateActivity.
     */
    int postion;
    /**
     * Shared range, written by refshTab, by the ll_todo click and by event(EventDateTime); read by
     * getItem and by runOnUiThread when posting.
     */
    String startTime, endTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_price_tab;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        adapter = new PagerAdapter(thisActivity.getSupportFragmentManager(), thisActivity);
        viewpager_message.setAdapter(adapter);
        Bundle pBundle = this.getIntent().getExtras();
        if (pBundle != null) {
            title = pBundle.getString("title", title);
        }

        setToolBar(toolbar, title, true);
        tv_toolbarRight.setText("采价记录");
        tv_toolbarRight.setVisibility(View.GONE);
        // setupWithViewPager builds one tab per adapter page from getPageTitle, so it must follow
        // setAdapter and precede setTabView, which replaces each tab's view.
        tab_message.setupWithViewPager(viewpager_message);
        setTabView();

        viewpager_message.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame; besides recolouring, setAllTabTextColor calls
                // refshTab, which resets the range and the range-row look to the default for
                // postion.
                setAllTabTextColor();
            }

            @Override
            public void onPageSelected(int position) {
                postion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tab_message.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restores the green indicator that setAllTabTextNOColor turns white while a
                // custom range is shown.
                tab_message.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_23C993));
                viewpager_message.setCurrentItem(tab.getPosition());
                postion = tab.getPosition();
                isTab = true;
                // Posts the event for the newly selected period with isTab true, so the matching
                // fragment hides its range row and reloads.
                runOnUiThread(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // TabLayout reports the unselected tab before the selected one, so onTabSelected
                // overwrites this value straight after.
                postion = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                // While a custom range is active, reselecting the tab posts with isTab true, so
                // the fragment hides its range row; the colours and the default range for postion
                // are then restored.
                if (!isTab) {

                    runOnUiThread(true);
                }

                setAllTabTextColor();
            }
        });
        // Posts an AppLog record that carries the phone number held by UserManage.
        EventBus.getDefault().post(new AppLog("采价任务", "采价任务", UserManage.getUserManage(thisActivity).getPhone()));
    }

    /**
     * Overloads Activity.runOnUiThread(Runnable), and the parameter shadows the isTab field.
     * Called on the main thread, the Runnable runs at once and posts one event for postion; for
     * example, postion 2 with true posts EventMarketPriceMoth(true, 2, startTime, endTime). Any
     * postion outside 0–3 posts nothing.
     */
    void runOnUiThread(final boolean isTab) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (postion) {
                    case 0://今日
                        EventBus.getDefault().post(new EventMarketPriceToday(isTab, 0, startTime, endTime));
                        break;


                    case 1://本周

                        EventBus.getDefault().post(new EventMarketPriceWeek(isTab, 1, startTime, endTime));

                        break;
                    case 2://本月

                        EventBus.getDefault().post(new EventMarketPriceMoth(isTab, 2, startTime, endTime));
                        break;
                    case 3://本年

                        EventBus.getDefault().post(new EventMarketPriceYear(isTab, 3, startTime, endTime));
                        break;
                }
            }
        });

    }

    /**
     * Applies a picked range by switching to the custom look (line shown, green calendar icon and
     * label, tabs uncoloured), storing the range and posting with isTab false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventDateTime msgCountObj) {
        // The views are null once the binding is cleared, so a late event does nothing.
        if (v_line == null || iv_pic == null)
            return;
        v_line.setVisibility(View.VISIBLE);
        MiscUtil.setViewImage(iv_pic, thisActivity, R.mipmap.icon_rl);
        MiscUtil.setTextColer(tv_do_all, thisActivity, R.color.color_23C993);
        setAllTabTextNOColor();


        startTime = msgCountObj.startTime;
        endTime = msgCountObj.endTime;
        runOnUiThread(false);
    }


    /**
     * Meant to run once after the tabs exist; calling it again would append a second set of views
     * to listView. Only tab 0 starts highlighted because the pager opens on page 0.
     */
    void setTabView() {
        for (int i = 0; i < tab_message.getTabCount(); i++) {
            TabLayout.Tab tab = tab_message.getTabAt(i);
            View tabLayout = adapter.getTabView(i);
            listView.add(tabLayout);
            tab.setCustomView(tabLayout);
            if (i == 0) {
                adapter.setTabTextColor(tabLayout, 0, R.color.colorMainTab);
            }
        }


    }

    /**
     * Resets the range row to its period look (line hidden, grey icon and label, green indicator)
     * and stores the DatesUtil range for the given index; an index outside 0–3 leaves the range
     * unchanged.
     */
    void refshTab(int postion) {
        v_line.setVisibility(View.GONE);
        tab_message.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_23C993));
        MiscUtil.setViewImage(iv_pic, thisActivity, R.mipmap.icon_rl_gray);
        MiscUtil.setTextColer(tv_do_all, thisActivity, R.color.color_888888);
        switch (postion) {
            case 0://今日
                startTime = DatesUtil.getDayBegin();
                endTime = DatesUtil.getDayEnd();
                break;


            case 1://本周
                startTime = DatesUtil.getCurrentMonday();
                endTime = DatesUtil.getPreviousSunday();

                break;
            case 2://本月

                startTime = DatesUtil.getMinMonthDate();
                endTime = DatesUtil.getMaxMonthDate();
                break;
            case 3://本年

                startTime = DatesUtil.getBeginDayOfYear();
                endTime = DatesUtil.getEndDayOfYear();
                break;
        }


    }

    /**
     * Highlights the pager's current item but calls refshTab with the postion field, so the range
     * follows postion rather than the scrolled page.
     */
    void setAllTabTextColor() {
        int position = viewpager_message.getCurrentItem();
        for (int i = 0; i < listView.size(); i++) {
            if (position == i) {
                adapter.setTabTextColor(listView.get(i), i, R.color.colorMainTab);
            } else {
                adapter.setTabTextColor(listView.get(i), i, R.color.color_tab);
            }
        }
        refshTab(postion);
    }

    /**
     * Used for a custom range: the indicator is hidden in white and no tab is highlighted.
     */
    void setAllTabTextNOColor() {

        tab_message.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        for (int i = 0; i < listView.size(); i++) {
            adapter.setTabTextColor(listView.get(i), i, R.color.color_tab);
        }
    }


    /**
     * Tapping ll_todo clears isTab, seeds a range from MiscUtil, and opens DateActivity with
     * startTime, endTime and postion as extras.
     */
    @OnClick({R.id.tv_toolbarRight, R.id.ll_todo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbarRight:
                startAty(CollectPriceRecordActivity.class);
                break;
            case R.id.ll_todo:
                Bundle pBundle = new Bundle();
                isTab = false;
                startTime = MiscUtil.getLastMonthYYMMDD("");
                endTime = MiscUtil.getCurrYMD();
                pBundle.putString("startTime", startTime);
                pBundle.putString("endTime", endTime);
                pBundle.putInt("postion", postion);
                MiscUtil.openActivity(this, DateActivity.class, pBundle);

                break;
            default:
                break;
        }
    }

    /**
     * An inner, non-static class, so getItem can call refshTab and read the activity's range
     * fields.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        Context context;

        public PagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }


        @Override
        public Fragment getItem(int position) {

            // Setting the range first gives the new fragment its own period's default range, but
            // it also overwrites the shared fields and resets the range-row look.
            // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
            // that position.
            refshTab(position);
            Fragment fragment;
            switch (position) {
                case 0:


                    fragment = MarketPriceTodayFragment.newInstance(position, startTime, endTime);


                    break;
                case 1:

                    fragment = MarketPriceWeekFragment.newInstance(position, startTime, endTime);

                    break;
                case 2:

                    fragment = MarketPriceMothFragment.newInstance(position, startTime, endTime);

                    break;
                case 3:

                    fragment = MarketPriceYearFragment.newInstance(position, startTime, endTime);

                    break;
                default:

                    // Reached only for positions outside 0–3, which getCount's value of 4 does not
                    // produce.
                    fragment = MarketPriceFragment.newInstance(0, startTime, endTime);

                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        public View getTabView(int position) {
            // Inflated with no parent; the returned view becomes a tab's custom view through
            // setTabView.
            View view
                    = LayoutInflater.from(context).inflate(R.layout.tab_layout_item_price, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_title);
            tv.setText(titles[position]);
            return view;
        }

        /**
         * color is a resource id, resolved through the adapter's context.
         */
        public void setTabTextColor(View view, int position, int color) {
            TextView tv = (TextView) view.findViewById(R.id.tv_title);
            tv.setTextColor(context.getResources().getColor(color));

        }
    }

}
