/*
 * Shows one alarm in a two-tab pager, with the alarm detail fragment for the id from the intent
 * extras on the first tab and the alarm history fragment on the second. Each tab gets a custom
 * view from the pager adapter. These views are recoloured as the pager scrolls, so only the
 * current page's tab uses colorMainTab. Opening the screen also reports the alarm as read. A
 * successful report posts EventWarningTip on the EventBus for other subscribers. The postion field
 * is shared by the tab listener and the recolouring method.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.sytador.monitor.adapter.CommonFragmentStatePagerAdapter;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.event.EventWarningTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlarmDescActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    /**
     * Stays null when the intent has no extras; it is passed on unchanged to the detail fragment
     * and to the read request.
     */
    String id;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The order must match the order in which fragments are added, because the adapter pairs
     * titles and pages by index.
     */
    String[] titles = {"报警详情", "历史报警"};
    CommonFragmentStatePagerAdapter mAdapter;

    /**
     * Holds the custom tab views, where the list index equals the tab position; setAllTabTextColor
     * walks this list.
     */
    List<View> listView = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_desc;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        setToolBar(view_toolbar, "报警详情");
        // Add order fixes the tab positions: 0 is the detail page and 1 is the history page.
        fragments.add(AlarmDescFragment.newInstance(id));
        fragments.add(AlarmHistoryFragment.newInstance());

        mAdapter = new CommonFragmentStatePagerAdapter(getSupportFragmentManager(), this, titles, fragments);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(3);

        // Creates one tab per adapter page, so the loop below, which reads getTabCount, must run
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        // postion still holds its initial 0 here, so the screen opens on the detail page.
        viewPager.setCurrentItem(postion);
        //设置顶部标题
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = mAdapter.getTabView(i);
            listView.add(tabView);
            tab.setCustomView(tabView);
            // Only tab 0 is coloured up front, matching the page selected above; later tabs keep
            // the look getTabView gives them until the first scroll.
            if (i == 0) {
                mAdapter.setTabTextColor(tabView, 0, R.color.colorMainTab);
            }
        }
        // Recolouring is done in onPageScrolled rather than onPageSelected, so tab colours follow
        // getCurrentItem on each scroll callback.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                setAllTabTextColor();
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A tab tap moves the pager and records the tapped position in postion.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                postion = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        readMsg();
    }

    /**
     * Example: with the current item at 1, tab 1 gets colorMainTab and tab 0 gets color_tab; it
     * also overwrites postion with the pager's current item.
     */
    void setAllTabTextColor() {
        postion = viewPager.getCurrentItem();
        for (int i = 0; i < listView.size(); i++) {
            if (postion == i) {
                mAdapter.setTabTextColor(listView.get(i), i, R.color.colorMainTab);
            } else {
                mAdapter.setTabTextColor(listView.get(i), i, R.color.color_tab);
            }

        }
    }

    int postion=0;

    /**
     * Sends the alarm id as a one-element list together with the stored phone number; a failure is
     * ignored and posts no event.
     */
    void readMsg() {
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(id);
        map.put("alarmIds", list);
        map.put("mobile", PrefsHelper.getInstance().getPhone());
        HttpUtilNew.alarm_push_record_readStatus(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new EventWarningTip());
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
