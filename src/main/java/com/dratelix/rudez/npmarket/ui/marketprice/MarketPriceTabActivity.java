/*
 * Hosts a four-page market price screen: a ViewPager of MarketPriceFragment pages joined to a
 * TabLayout with custom tab views, plus a toolbar link to price records, an add button and a
 * custom date-range control. Each page index maps to a startTime/endTime pair set in refshTab. The
 * adapter sets that pair just before creating a page. Tab changes and scrolls recolor the tabs and
 * post an EventMarketPrice with the current range. The ll_todo control switches to a custom range
 * and opens DateActivity, and an EventDateTime subscriber stores any range posted on the bus.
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
import android.widget.RelativeLayout;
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
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.price.EventMarketPrice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MarketPriceTabActivity extends BaseActivity {

    @BindView(R.id.ll_todo)
    View ll_todo;
    @BindView(R.id.tab_message)
    TabLayout tab_message;
    @BindView(R.id.viewpager_message)
    ViewPager viewpager_message;
    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;
    @BindView(R.id.tv_do_all)
    TextView tv_do_all;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.rl_repairs_add)
    RelativeLayout rl_repairs_add;
    @BindView(R.id.v_line)
    View v_line;

    PagerAdapter adapter;
    /**
     * Toolbar title used when the launching intent carries no extras.
     */
    String title = "行情";

    /**
     * Page titles: the array length sets the page count, and their order must match the cases 0 to
     * 3 in refshTab that give each page its range.
     */
    public String[] titles = {"今日", "本周", "本月", "本年"};
    List<View> listView = new ArrayList<>();
    /**
     * Index of the page the user last moved to, updated by both the page and tab listeners. It
     * picks the range in setAllTabTextColor and is sent to DateActivity and in posted events.
     */
    int postion = 0;
    /**
     * Range shared by every path here: refshTab, the ll_todo click and the EventDateTime
     * subscriber all overwrite it, and whichever wrote last is what a new page or posted event
     * receives.
     */
    String startTime;
    String endTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_price_tab;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        adapter = new PagerAdapter(thisActivity.getSupportFragmentManager(), thisActivity);
        viewpager_message.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If extras exist but lack the title key, getString returns null and that null goes to
            // setToolBar.
            title = bundle.getString("title");
        }

        setToolBar(toolbar, title, true);

        tv_toolbarRight.setText("采价记录");
        tv_toolbarRight.setVisibility(View.VISIBLE);

        // Must come before setTabView, because setupWithViewPager builds the tabs from the adapter
        // titles; before it getTabCount is zero and no custom views would be set.
        tab_message.setupWithViewPager(viewpager_message);

        rl_repairs_add.setVisibility(View.VISIBLE);
        // With four pages, a limit of four keeps every page attached, so no page's views are torn
        // down when it goes off screen.
        viewpager_message.setOffscreenPageLimit(4);

        setTabView();

        viewpager_message.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback, so each step of a swipe recolors the tabs,
                // recomputes the range and posts an EventMarketPrice.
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
                // Restores the indicator color that setAllTabTextNOColor turns white while a
                // custom range is active.
                tab_message.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_23C993));
                viewpager_message.setCurrentItem(tab.getPosition());
                postion = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab is how the user leaves a custom range: it recolors
                // the tabs and reposts that page's preset range.
                setAllTabTextColor();
            }
        });
        // Posts a usage log entry tagged with the signed-in user's phone.
        EventBus.getDefault().post(new AppLog("采价任务", "采价任务", UserManage.getUserManage(thisActivity).getPhone()));
    }

    /**
     * Builds pages and their custom tab views; FragmentPagerAdapter calls getItem only when a
     * page's fragment is not already held by the FragmentManager.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        Context context;

        public PagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // refshTab runs first so the new fragment receives this page's preset range; as a side
            // effect it also shows a loading dialog and resets the custom-range control.
            refshTab(position);
            return MarketPriceFragment.newInstance(position, startTime, endTime);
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
            View view = LayoutInflater.from(context).inflate(R.layout.tab_layout_item_price, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_title);
            tv.setText(titles[position]);
            return view;
        }

        public void setTabTextColor(View view, int position, int color) {
            TextView tv = (TextView) view.findViewById(R.id.tv_title);
            tv.setTextColor(context.getResources().getColor(color));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventDateTime eventDate) {
        // Only stores the range; nothing is reloaded or posted from here.
        startTime = eventDate.startTime;
        endTime = eventDate.endTime;
    }

    void setTabView() {
        // Only tab 0 starts highlighted, matching the ViewPager's initial page.
        for (int i = 0; i < tab_message.getTabCount(); i++) {
            TabLayout.Tab tab = tab_message.getTabAt(i);
            View view = adapter.getTabView(i);
            listView.add(view);
            tab.setCustomView(view);
            if (i == 0) {
                adapter.setTabTextColor(view, 0, R.color.colorMainTab);
            }
        }
    }

    /**
     * Resets the custom-range control to its inactive look, then sets the range for the page
     * index; for example, index 1 gives getCurrentMonday to getPreviousSunday. An index outside 0
     * to 3 keeps the previous range and shows no dialog.
     */
    void refshTab(int postion) {
        v_line.setVisibility(View.GONE);
        tab_message.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_23C993));
        MiscUtil.setViewImage(iv_pic, thisActivity, R.mipmap.icon_rl_gray);
        MiscUtil.setTextColer(tv_do_all, thisActivity, R.color.color_888888);
        switch (postion) {
            case 0:
                LoadingDialogUtil.creatDefault(thisActivity).show();
                startTime = DatesUtil.getDayBegin();
                endTime = DatesUtil.getDayEnd();
                break;
            case 1:
                LoadingDialogUtil.creatDefault(thisActivity).show();
                startTime = DatesUtil.getCurrentMonday();
                endTime = DatesUtil.getPreviousSunday();
                break;
            case 2:
                LoadingDialogUtil.creatDefault(thisActivity).show();
                startTime = DatesUtil.getMinMonthDate();
                endTime = DatesUtil.getMaxMonthDate();
                break;
            case 3:
                LoadingDialogUtil.creatDefault(thisActivity).show();
                startTime = DatesUtil.getBeginDayOfYear();
                endTime = DatesUtil.getEndDayOfYear();
                break;
        }
    }

    void setAllTabTextColor() {
        // The colors follow the ViewPager's current item, while the range and the event use the
        // postion field, which the listeners update separately.
        int position = viewpager_message.getCurrentItem();
        for (int i = 0; i < listView.size(); i++) {
            if (position == i) {
                adapter.setTabTextColor(listView.get(i), i, R.color.colorMainTab);
            } else {
                adapter.setTabTextColor(listView.get(i), i, R.color.color_tab);
            }
        }
        refshTab(postion);
        // isTab true marks a preset tab range; the ll_todo click posts false for a custom one.
        EventBus.getDefault().post(new EventMarketPrice(true, postion, startTime, endTime));
    }

    void setAllTabTextNOColor() {
        // Used while a custom range is active: the white indicator and uniform text show no tab as
        // selected.
        tab_message.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        for (int i = 0; i < listView.size(); i++) {
            adapter.setTabTextColor(listView.get(i), i, R.color.color_tab);
        }
    }

    @OnClick({R.id.tv_toolbarRight, R.id.ll_todo, R.id.rl_repairs_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_repairs_add://采价任务添加
                startAty(CollectPriceActivity.class);
                break;
            // Custom range: highlights this control, unhighlights the tabs, seeds a default range
            // from MiscUtil, and passes it with the page index to DateActivity.
            case R.id.ll_todo:
                v_line.setVisibility(View.VISIBLE);
                MiscUtil.setViewImage(iv_pic, thisActivity, R.mipmap.icon_rl);
                MiscUtil.setTextColer(tv_do_all, thisActivity, R.color.color_23C993);
                setAllTabTextNOColor();
                Bundle pBundle = new Bundle();
                startTime = MiscUtil.getLastMonthYYMMDD("");
                endTime = MiscUtil.getCurrYMD();
                pBundle.putString("startTime", startTime);
                pBundle.putString("endTime", endTime);
                pBundle.putInt("postion", postion);
                MiscUtil.openActivity(this, DateActivity.class, pBundle);
                // Posted right after DateActivity is opened, so listeners get the default range
                // before any range the user picks there.
                EventBus.getDefault().post(new EventMarketPrice(false, postion, startTime, endTime));
                break;
            case R.id.tv_toolbarRight://采价记录
                startAty(CollectPriceRecordActivity.class);
                break;
        }
    }

}
