/*
 * Shows a screen with two fragment pages in a tabbed pager and a bottom bar (ll_ok) that is
 * visible only while page 0 is showing. Intent extras choose the starting page and the toolbar
 * title. initEventAndData builds the pager and then calls setTabLayout, which installs custom tab
 * views and the page and tab listeners. Those listeners keep the bar, the selected page, the
 * postion field and the tab text colours in step.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.util.CommonPagerAdapter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelMonitorActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_ok)
    LinearLayout ll_ok;


    /**
     * Supplies both the pages and the custom tab views; setTabLayout and setAllTabTextColor use
     * it, so it must be set before either of them runs.
     */
    CommonPagerAdapter mAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, in the same order as the fragments added in initEventAndData.
     */
    String[] titles = {"待处理", "已处理"};
    /**
     * Custom tab views in tab order, filled by setTabLayout, so index i here is tab i.
     */
    List<View> listView = new ArrayList<>();
    /**
     * Index of the current page: first taken from the intent extra, then updated by tab selection
     * and by setAllTabTextColor.
     */
    int postion = 0;
    String title="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_monitor;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
             // A missing "postion" extra gives 0, so the first page opens.
             postion = bundle.getInt("postion");
            title = bundle.getString("title");
        }

        setToolBar(view_toolbar, title);

        fragments.add(WaitHandFragment.newInstance());
        fragments.add(FinishHandFragment.newInstance());

        mAdapter = new CommonPagerAdapter(getSupportFragmentManager(), this, titles, fragments);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The page listener is only added later in setTabLayout, so jumping to the start page here
        // does not reach it, and the bar visibility is set directly below.
        viewPager.setCurrentItem(postion);
        if (postion == 0) {
            ll_ok.setVisibility(View.VISIBLE);
        } else {
            ll_ok.setVisibility(View.GONE);
        }
        // Must run after setupWithViewPager, which creates the tabs this method loops over.
        setTabLayout();
    }

    /**
     * Replaces each tab with the adapter's custom view and keeps that view in listView. Only tab 0
     * is coloured as selected here; later colours come from setAllTabTextColor.
     */
    void setTabLayout() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = mAdapter.getTabView(i);
            listView.add(view);
            tab.setCustomView(view);
            if (i == 0) {
                mAdapter.setTabTextColor(view, 0, R.color.colorMainTab);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Recolours the tabs on every scroll frame from the pager's current item, so the
                // highlight follows the page while dragging.
                setAllTabTextColor();
            }

            @Override
            public void onPageSelected(int arg0) {
                // Page 0 shows the bar and every other page hides it, the same rule used in
                // initEventAndData and onTabSelected.
                if (arg0 == 0) {
                    ll_ok.setVisibility(View.VISIBLE);
                } else {
                    ll_ok.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab arg0) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab arg0) {
                viewPager.setCurrentItem(arg0.getPosition());
                if (arg0.getPosition() == 0) {
                    ll_ok.setVisibility(View.VISIBLE);
                } else {
                    ll_ok.setVisibility(View.GONE);
                }
                // Keeps postion in step with the tapped tab.
                postion = arg0.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab arg0) {

            }
        });
    }


    @OnClick(R.id.tv_ok)
    public void onClick(View view) {
        // Drops a repeated tap so the next screen is not opened twice.
        if (isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_ok:
                startAty(ChannelHandAllActivity.class, new Intent());
                break;
        }
    }

    /**
     * Gives the main colour to the tab whose index equals the pager's current item and the plain
     * tab colour to all others. For example, with current item 1, view 0 turns plain and view 1
     * turns main.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still showing so it does not outlive the screen.
        LoadingDialogUtil.closeLoadingDialog();
    }
}
