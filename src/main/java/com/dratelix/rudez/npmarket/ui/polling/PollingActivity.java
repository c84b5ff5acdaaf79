/*
 * Hosts the three polling tabs and the shared date range, search box and scan button, and shows
 * count badges on the first two tabs. The date range and the current tab index (postion) are
 * broadcast as EventSearchXJString when the user searches, changes tab or picks new dates;
 * fragments compare postion with their own index, as PollingAcceptFragment does with 1. getPolling
 * fetches the counts into the shared RedPointPolling holder, and refshTabTip paints them onto the
 * custom tab views that setTabLayout collects in listView. The scan button looks up a scanned code
 * with scan_task and opens a task screen or a stall screen depending on whether a result came
 * back.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.activity.DateActivity;
import com.sytador.monitor.adapter.CommonFragmentStatePagerAdapter;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.Constant;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventDateTime;
import com.sytador.monitor.utils.event.EventSearchXJString;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.utils.singleClick.SingleClick;
import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RedPointPolling;
import com.dratelix.rudez.npmarket.util.event.EventXJ;
import com.king.zxing.activity.QRCodeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PollingActivity extends BaseActivity {


    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.et_search)
    EditTextClear et_search;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btnTopRightImage)
    ImageView btnTopRightImage;
    @BindView(R.id.tv_time)
    TextView tv_time;

    CommonFragmentStatePagerAdapter mAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles, in the same order as the fragments added in initEventAndData.
     */
    String[] titles = {"待接受", "待处理", "已完成"};
    /**
     * Custom tab views in tab order, filled by setTabLayout; refshTabTip and setAllTabTextColor
     * index into this list, so they depend on setTabLayout having run.
     */
    List<View> listView = new ArrayList<>();
    /**
     * Badge counts for tabs 0 and 1 only; the third tab never gets a badge.
     */
    int tabTip[] = {0, 0};
    String startTime, endTime;
    /**
     * Index of the selected tab, taken from the "postion" extra (0 when there are no extras) and
     * updated on tab selection; it goes out with every search event and to DateActivity.
     */
    int postion = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle pBundle = getIntent().getExtras();
        if (pBundle != null) {
            postion = pBundle.getInt("postion");
        }
        // Asks for camera access up front with no callback; turnScan asks again before scanning.
        ZbPermission.needPermission(this, 200, Permission.CAMERA);
        setToolBar(view_toolbar, "");
        btnTopRightImage.setImageResource(R.drawable.scan01);
        btnTopRightImage.setVisibility(View.VISIBLE);
        et_search.setHint("搜索任务名称");
        startTime = MiscUtil.getLastMonthYYMMDD(-3);
        endTime = MiscUtil.getCurrYMD();

        // This order fixes the indexes 0, 1 and 2 that postion refers to, and all three fragments
        // start with the same range.
        fragments.add(PollingReceiveFragment.newInstance(startTime, endTime));
        fragments.add(PollingAcceptFragment.newInstance(startTime, endTime));
        fragments.add(PollingFinishFragment.newInstance(startTime, endTime));

        mAdapter = new CommonFragmentStatePagerAdapter(getSupportFragmentManager(), this, titles, fragments);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, so the tab strip follows the starting page.
        viewPager.setCurrentItem(postion);
        tv_time.setText(startTime + "——" + endTime);
        // setTabLayout needs the tabs that setupWithViewPager created, so it must run after that
        // call; getPolling then fills their badges.
        setTabLayout();
        getPolling();
    }

    void setTabLayout() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = mAdapter.getTabView(i);
            listView.add(tabView);
            tab.setCustomView(tabView);
            // Only tab 0 is coloured as selected at first; after that, setAllTabTextColor
            // recolours from the pager's current item whenever it scrolls.
            if (i == 0) {
                mAdapter.setTabTextColor(tabView, 0, R.color.colorMainTab);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Runs on every scroll step, so the colours track the pager's current item while
                // swiping.
                setAllTabTextColor();
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        tabLayout.setOnTabSelectedListener((new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Besides moving the pager, selecting a tab records its index and broadcasts the
                // current search, so the fragment now shown reloads with the shared terms.
                viewPager.setCurrentItem(tab.getPosition());
                postion = tab.getPosition();
                runOnUiThread();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        }));


        et_search.setOnEditorActionListener((view, actionId, event) -> {
            boolean flag = false;
            // Enter sends both a key-down and a key-up; only ACTION_UP posts the search, so one
            // press posts once, while returning true consumes both.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { // 按下的如果是回车键
                // the IME action arrives without a key event
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    case KeyEvent.ACTION_UP:
                        MiscUtil.hideKeyboard(thisActivity);
                        // The search carries the current tab index, so the fragment whose index
                        // matches reloads.
                        EventBus.getDefault().post(new EventSearchXJString(et_search.getText().toString(), postion, startTime, endTime));
                        break;
                }
                flag = true;
            }
            return flag;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventXJ eventXJ) {
        getPolling();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventDateTime eventDate) {
        // New dates update the label, go out to the fragments with the current search text and
        // tab, and reload the counts.
        startTime = eventDate.startTime;
        endTime = eventDate.endTime;
        if (tv_time != null) {
            tv_time.setText(startTime + "——" + endTime);
            EventBus.getDefault().post(new EventSearchXJString(et_search.getText().toString(), postion, startTime, endTime));
        }
        getPolling();
    }


    @SingleClick
    @OnClick({R.id.btnTopRightImage, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // The date screen receives the current range and tab index.
                Bundle pBundle = new Bundle();
                pBundle.putString("startTime", startTime);
                pBundle.putString("endTime", endTime);
                pBundle.putInt("postion", postion);
                MiscUtil.openActivity(this, DateActivity.class, pBundle);
                break;
            case R.id.btnTopRightImage:
                turnScan();
                break;
        }
    }

    /**
     * A new map is built for each call, and the day strings get whole-day bounds as in the
     * fragments.
     */
    void getPolling() {
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        HttpUtilNew.inspect_stat(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    int[] redNum = {0, 0};
                    // Example: receiveNum 3 and pendingNum 120 store {3, 120}; refshTabTip then
                    // shows "3" on tab 0 and "99+" on tab 1.
                    redNum[0] = jsonObject.getInteger("receiveNum");
                    redNum[1] = jsonObject.getInteger("pendingNum");
                    // The array goes into the shared RedPointPolling holder, which refshTabTip
                    // reads back.
                    RedPointPolling.getRedPoint().redNum = redNum;
                    refshTabTip();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    void turnScan() {
        ZbPermission.needPermission(this, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                QRCodeActivity.doScanForResult(thisActivity, 1, new QRCodeActivity.QRCodeResult() {
                    @Override
                    public void scanResult(boolean success, String result) {
                        if (result != null) {
                            // The scanned code is also kept in Constant.hiddenCode before the
                            // lookup; a null result does nothing.
                            Constant.hiddenCode = result;
                            getPoint(result);
                        }
                    }
                }, new QRCodeActivity.Callback() {
                    @Override
                    public void onSelected(int typeId) {
                    }
                });
            }

            @Override
            public void permissionFail(int requestCode) {
                MiscUtil.tip(thisActivity, "授予拍照权限失败");
            }
        });
    }

    void getPoint(String code) {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        // An empty response opens the stall screen with just the code; otherwise the task screen
        // gets both the response and the code.
        HttpUtilNew.scan_task(code, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                Intent intent = new Intent();
                if (MiscUtil.empty(result)) {
                    intent.putExtra("code", code);
                    startAty(PollingScanPollingStallActivity.class, intent);
                } else {
                    intent.putExtra("rs", result);
                    intent.putExtra("code", code);
                    startAty(PollingTaskActivity.class, intent);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * A no-argument overload that passes a Runnable to Activity.runOnUiThread; the Runnable closes
     * any open loading dialog and rebroadcasts the search for the current tab.
     */
    void runOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtil.closeLoadingDialog();
                EventBus.getDefault().post(new EventSearchXJString(et_search.getText().toString(), postion, startTime, endTime));
            }
        });
    }

    void setAllTabTextColor() {
        int position = viewPager.getCurrentItem();
        for (int i = 0; i < listView.size(); i++) {
            if (position == i) {
                mAdapter.setTabTextColor(listView.get(i), i, R.color.colorMainTab);
            } else {
                mAdapter.setTabTextColor(listView.get(i), i, R.color.color_tab);
            }
        }
    }


    void refshTabTip() {
        // Reads the counts stored by getPolling's success callback.
        tabTip = RedPointPolling.getRedPoint().redNum;
        if (tabLayout != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Tab 2 is skipped because tabTip has entries for tabs 0 and 1 only.
                if (i != 2) {
                    setRed(listView.get(i), tabTip[i]);
                }
            }
        }
    }

    void setRed(View view, int count) {
        TextView tv_red = view.findViewById(R.id.tv_red);
        // Zero hides the badge, and counts above 99 are capped: 7 shows "7" and 150 shows "99+".
        if (count == 0) {
            tv_red.setVisibility(View.GONE);
        } else {
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText(count > 99 ? "99+" : (count + ""));
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog left open, such as the one getPoint shows, when the activity
        // is destroyed.
        LoadingDialogUtil.closeLoadingDialog();
    }
}
