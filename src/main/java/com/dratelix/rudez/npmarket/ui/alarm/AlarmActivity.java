/*
 * Shows electrical alarms in three tabs (to receive, in progress, finished), each backed by its
 * own fragment, plus a toolbar button for bulk receive or bulk complete. On start it reads an
 * initial tab from the intent, builds the pager and custom tab views, posts an AppLog event and
 * fetches alarm counts from the server. Those counts go into the shared AlarmPoint red-point array
 * and drive the tab badges and the button's visibility. EventAlarm triggers a refetch,
 * EventHisString toggles the complete button, and confirming a dialog posts EventReceive(0) or
 * EventReceive(1).
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.adapter.CommonFragmentStatePagerAdapter;
import com.sytador.monitor.dialog.RepairsTipDialog;
import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.UserManage;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.AlarmPoint;
import com.dratelix.rudez.npmarket.util.event.EventAlarm;
import com.dratelix.rudez.npmarket.util.event.EventHisString;
import com.dratelix.rudez.npmarket.util.event.EventReceive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AlarmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so the value is shared by every instance and outlives the activity; it is set from
     * EventHisString and gates the complete button on tab 1.
     */
    public static Boolean isViewButton = false;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    CommonFragmentStatePagerAdapter mAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Order must match the order fragments are added in initEventAndData; the length also sets the
     * pager's offscreen limit.
     */
    String[] titles = new String[]{"待接收", "处理中", "已完成"};
    /**
     * Custom tab views indexed by tab position, filled in initEventAndData and later read by
     * setAllTabTextColor and refshTabTip.
     */
    List<View> listView = new ArrayList<>();

    /**
     * Badge counts for the first two tabs only; refshTabTip replaces this array with the one held
     * by AlarmPoint.
     */
    int[] tabTip = new int[]{0, 0 };
    String title;
    /**
     * Index of the current tab; it starts from the intent extra and is updated on tab selection
     * and on every page scroll.
     */
    int postion = 0;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Cached confirm dialogs, dialog for bulk complete and newDialog for bulk receive; each
     * callback sets its field back to null so the next click builds a fresh dialog.
     */
    RepairsTipDialog dialog;
    RepairsTipDialog newDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Bundle.getInt returns 0 when the key is absent, so the first tab is the default.
            postion = bundle.getInt("postion");
            title = bundle.getString("title");
        }
        setToolBar(view_toolbar, "电气报警");
        fragments.add(AlarmReceiveFragment.newInstance());
        fragments.add(AlarmPendingFragment.newInstance());
        fragments.add(AlarmFinishFragment.newInstance());
        mAdapter = new CommonFragmentStatePagerAdapter(getSupportFragmentManager(), this, titles, fragments);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(mAdapter);
        // With three pages and a limit of three, all three fragments stay attached instead of
        // being rebuilt on swipes.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager so that the selected tab follows the requested page.
        viewPager.setCurrentItem(postion);
        // Replaces each tab's default view with the adapter's custom view; only tab 0 is colored
        // as selected here, and setAllTabTextColor recolors the tabs once the pager scrolls.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View v = mAdapter.getTabView(i);
            listView.add(v);
            tab.setCustomView(v);
            if (i == 0) {
                mAdapter.setTabTextColor(v, 0, R.color.colorMainTab);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Runs on every scroll callback, so tab colors and postion follow the pager while
                // it moves.
                setAllTabTextColor();
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Moves the pager and sets the bulk button per tab: on tab 0 the receive label is set even
        // while hidden, and the button shows only when there is something to receive; on tab 1 it
        // shows only when the pending count is non-zero and isViewButton is true; on tab 2 it is
        // hidden.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                postion = tab.getPosition();
                if (tv_ok != null) {
                    switch (postion) {
                        case 0:
                            if (AlarmPoint.getRedPoint().redNum[0] == 0){
                                tv_ok.setVisibility(View.GONE);
                            }else {
                                tv_ok.setVisibility(View.VISIBLE);
                            }
                            tv_ok.setText("一键接收");
                            break;
                        case 1:
                            if (AlarmPoint.getRedPoint().redNum[1] == 0){
                                tv_ok.setVisibility(View.GONE);
                            }else {
                                if (isViewButton){
                                    tv_ok.setVisibility(View.VISIBLE);
                                    tv_ok.setText("一键完成");
                                }else {
                                    tv_ok.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 2:
                            tv_ok.setVisibility(View.GONE);
                            break;
                            default:
                                break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The visit is logged first, then the alarm counts are fetched to fill in the badges.
        initRxBus();
        getAlarm();
    }

    /**
     * A new alarm event refetches the counts on the main thread so badges and the button stay
     * current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventAlarm msgCountObj) {
        getAlarm();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventHisString msgCountObj) {
        // The flag is stored even when another tab is showing, so onTabSelected can apply it when
        // tab 1 is opened later.
        isViewButton = msgCountObj.isView;
        if (tv_ok != null && postion == 1) {
            if (isViewButton) {
                tv_ok.setVisibility(View.VISIBLE);
                tv_ok.setText("一键完成");
            } else {
                tv_ok.setVisibility(View.GONE);
            }
        }
    }
    @OnClick({R.id.tv_ok})
    @Override
    public void onClick(View v) {
        // The mode is taken from the button's current label, so the text set in onTabSelected or
        // event doubles as state; the count is checked again so a stale button shows a tip instead
        // of a dialog.
        if (v.getId() == R.id.tv_ok) {
            if (tv_ok.getText().toString().equals("一键接收")){
                if (AlarmPoint.getRedPoint().getRedNum(0) == 0) {
                    MiscUtil.tip(thisActivity, "没有可接收的数据");
                } else {
                    setDialog(true);
                }
            } else if (tv_ok.getText().toString().equals("一键完成")) {
                if (AlarmPoint.getRedPoint().getRedNum(1) == 0) {
                    MiscUtil.tip(thisActivity, "没有可完成的数据");
                } else {
                    setDialog(false);
                }
            }
        }
    }

    /**
     * true builds or reuses the receive dialog, which posts EventReceive(0) on confirm; false does
     * the same for the complete dialog with EventReceive(1).
     */
    void setDialog(Boolean isReceive) {
        if (isReceive) {
            if (newDialog == null) {
                newDialog = new RepairsTipDialog(thisActivity, "是否一键接收处理？", new CallbackTwo() {
                    @Override
                    public void onSelected(int i) {
                        newDialog = null;
                        EventBus.getDefault().post(new EventReceive(0));
                    }

                    @Override
                    public void onCancel(int i) {
                        newDialog = null;
                    }
                });
            }
            newDialog.show();
        } else {
            if(dialog == null){
                dialog = new RepairsTipDialog(thisActivity, "是否一键完成处理？", new CallbackTwo() {
                    @Override
                    public void onSelected(int i) {
                        dialog = null;
                        EventBus.getDefault().post(new EventReceive(1));
                    }

                    @Override
                    public void onCancel(int i) {
                        dialog = null;
                    }
                });
            }
            dialog.show();
        }
    }

    /**
     * Sends an empty parameter map to alarm_record_stat; on success receiveNum goes to slot 0 and
     * pendingNum to slot 1, and a missing value counts as 0. For example
     * {"receiveNum":120,"pendingNum":0} gives {120, 0}: the tab 0 badge reads "99+" and tab 1 has
     * none. Failures are ignored, so the previous counts stay.
     */
    void getAlarm() {
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.alarm_record_stat(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if(MiscUtil.empty(result))return;
                JSONObject jsonObject= JSONObject.parseObject(result);
                int[] redNums = new int[]{0, 0};
                if(!MiscUtil.empty(jsonObject.getInteger("receiveNum"))){
                    redNums[0] = jsonObject.getInteger("receiveNum");
                }else {
                    redNums[0] = 0;
                }
                if(!MiscUtil.empty(jsonObject.getInteger("pendingNum"))){
                    redNums[1] = jsonObject.getInteger("pendingNum");
                }else {
                    redNums[1] = 0;
                }
                // Swaps in a new array instead of writing into the old one; refshTabTip then picks
                // up this array.
                AlarmPoint.getRedPoint().redNum = redNums;
                // This only hides the button and never shows it; tabs 0 and 2 both check the
                // receive count here.
                if (redNums[postion == 1 ? 1 : 0] == 0) {
                    tv_ok.setVisibility(View.GONE);
                }
                refshTabTip();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    void initRxBus() {
        // Posts an AppLog event with the alarm label and the current user's phone number.
        EventBus.getDefault().post(new AppLog("电器报警", "电器报警", UserManage.getUserManage(this).getPhone()));
    }

    void setAllTabTextColor() {
        // Syncs postion with the pager, then gives the selected tab colorMainTab and every other
        // tab color_tab.
        postion = viewPager.getCurrentItem();
        for (int i = 0; i < listView.size(); i++) {
            if (postion == i) {
                mAdapter.setTabTextColor(listView.get(i), i, R.color.colorMainTab);
            } else {
                mAdapter.setTabTextColor(listView.get(i), i, R.color.color_tab);
            }
        }
    }

    void refshTabTip() {
        tabTip = AlarmPoint.getRedPoint().redNum;
        if (tabLayout != null) {
            // Only the first two tabs carry badges; this needs listView filled first, which
            // initEventAndData does before calling getAlarm.
            for (int k = 0; k < 2; k++) {
                setRed(listView.get(k), tabTip[k]);
            }
        }
    }

    /**
     * A count of 0 hides the badge, and counts above 99 are capped in the text: 150 shows "99+", 7
     * shows "7".
     */
    void setRed(View v, int count) {
        TextView tv_red = (TextView) v.findViewById(R.id.tv_red);
        if (count == 0) {
            tv_red.setVisibility(View.GONE);
        } else {
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText(count > 99 ? "99+" : count + "");
        }
    }
}
