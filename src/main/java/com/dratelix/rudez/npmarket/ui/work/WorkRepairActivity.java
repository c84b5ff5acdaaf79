/*
 * Hosts the four work-order tabs in a ViewPager and keeps the date range and search keyword they
 * share. Tab switches, search submissions and date changes are broadcast as EventSearchRepair with
 * the keyword, the current tab index and the dates. Each fragment uses that index to decide
 * whether to reload. getWork fetches the awaiting-acceptance and pending counts for the range and
 * shows them as red badges on tabs 1 and 2. It runs at start, on every EventRepairWork and after a
 * date change. The create button row is visible only on tab 0.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.activity.DateActivity;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventDateTime;
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.utils.event.EventSearchRepair;
import com.sytador.monitor.utils.event.EventSearchXJString;
import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.CommonPagerAdapter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RedPointWork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class WorkRepairActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.ll_ok)
    LinearLayout ll_ok;

    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_search)
    EditTextClear et_search;

    String startTime, endTime;

    CommonPagerAdapter mAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles and fragments are added in the same order, so tab i pairs titles[i] with
     * fragments.get(i); tabs 1 and 2 carry the badges.
     */
    String[] titles = new String[]{"我发起", "待接受", "待处理", "已完成"};
    List<View> listView = new ArrayList<>();
    /**
     * Two counts: index 0 feeds the tab 1 badge and index 1 the tab 2 badge.
     */
    int[] tabTip = new int[]{0, 0};
    /**
     * Current tab index. It is read from the launching intent, updated on selection and scrolling,
     * and sent with every search event.
     */
    int postion = 0;

    String title = "";
    String keyWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_repair;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postion = bundle.getInt("postion");
            title = bundle.getString("title");
        }
        setToolBar(view_toolbar, "");
        startTime = MiscUtil.getLastMonthYYMMDD(-3);
        endTime = MiscUtil.getCurrYMD();
        et_search.setHint("搜索工单名称");
        fragments.add(WorkRepairFragment.newInstance(0));
        fragments.add(WorkReceiveFragment.newInstance(1));
        fragments.add(WorkPendingFragment.newInstance(2));
        fragments.add(WorkFinishFragment.newInstance(3));
        // Each newInstance must already have set an arguments Bundle. The dates are added to it
        // before the pager creates the views, so each fragment can read them when it initialises.
        for (Fragment fragment : fragments) {
            fragment.getArguments().putString("startTime", startTime);
            fragment.getArguments().putString("endTime", endTime);
        }
        mAdapter = new CommonPagerAdapter(getSupportFragmentManager(), this, titles, fragments);
        // Screens at most 720 pixels wide get scrollable, centred tabs; wider ones use fixed tabs
        // that fill the width.
        if (App.WIDTHPIXELS <= 720) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        viewPager.setAdapter(mAdapter);
        // A limit of 4 covers every other page, so the pager keeps all four fragments rather than
        // destroying off-screen ones.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(postion);
        if (postion == 0)
            ll_ok.setVisibility(View.VISIBLE);
        else
            ll_ok.setVisibility(View.GONE);
        tv_time.setText(startTime + "——" + endTime);
        setTabLayout();
        getWork();
    }

    void setTabLayout() {
        // The custom tab views go into listView in tab order, and refshTabTip and
        // setAllTabTextColor index them by position.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Recolours on every scroll callback, which also updates postion from the pager's
                // current page.
                setAllTabTextColor();
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    ll_ok.setVisibility(View.VISIBLE);
                else
                    ll_ok.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0)
                    ll_ok.setVisibility(View.VISIBLE);
                else
                    ll_ok.setVisibility(View.GONE);
                // postion must change before the event is posted, because fragments reload only
                // when it matches their own index.
                postion = tab.getPosition();
                runOnUiThread();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        et_search.setOnEditorActionListener((TextView.OnEditorActionListener) (view, i, keyEvent) -> {
            boolean type = true;
            // Fires on the IME send action or the Enter key; anything else returns false and is
            // left to default handling.
            if (i != EditorInfo.IME_ACTION_SEND && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                type = false;
            } else {
                // An IME action arrives with a null KeyEvent and is treated as key-up. For a real
                // Enter key only the up event posts, so one press sends one search while the down
                // event is still consumed.
                switch (keyEvent == null ? KeyEvent.ACTION_UP : keyEvent.getAction()) {
                    case KeyEvent.ACTION_UP:
                        MiscUtil.hideKeyboard(thisActivity);
                        EventBus.getDefault().post(new EventSearchRepair(et_search.getText().toString(), postion, startTime, endTime));
                        break;
                }
            }
            return type;
        });
    }

    /**
     * Overloads Activity.runOnUiThread with no argument and delegates to the framework version,
     * which runs the Runnable at once when called on the main thread. The loading dialog shown
     * here is closed by a fragment's getData or showError, or in onDestroy.
     */
    void runOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!thisActivity.isFinishing()) {
                    LoadingDialogUtil.creatDefault(thisActivity).show();
                }
                EventBus.getDefault().post(new EventSearchRepair(et_search.getText().toString(), postion, startTime, endTime));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventRepairWork bean) {
        // Posted after a swipe refresh or an accepted order, so the badge counts are fetched
        // again.
        getWork();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventDateTime date) {
        startTime = date.startTime;
        endTime = date.endTime;
        // tv_time is null once the views are unbound. The search event is then skipped, but the
        // new dates are still stored and the counts refetched.
        if (tv_time != null) {
            tv_time.setText(startTime + "——" + endTime);
            EventBus.getDefault().post(new EventSearchRepair(et_search.getText().toString(), postion, startTime, endTime));
        }
        getWork();
    }

    @OnClick({R.id.tv_ok, R.id.tv_time})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                startAty(WorkRepairAddActivity.class, intent);
                break;
            case R.id.tv_time:
                bundle = new Bundle();
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putInt("postion", postion);
                MiscUtil.openActivity(this, DateActivity.class, bundle);
                break;
        }
    }


    void setAllTabTextColor() {
        // Takes the highlighted tab from the pager's current page, so it follows swipes as well as
        // taps.
        postion = viewPager.getCurrentItem();
        for (int i = 0; i < listView.size(); i++) {
            if (postion == i)
                mAdapter.setTabTextColor(listView.get(i), i, R.color.colorMainTab);
            else
                mAdapter.setTabTextColor(listView.get(i), i, R.color.color_tab);
        }
    }

    void refshTabTip() {
        // Reads the counts back from the RedPointWork object, where getWork stores them.
        tabTip = RedPointWork.getRedPoint().redNum;
        setRed(listView.get(1), tabTip[0]);
        setRed(listView.get(2), tabTip[1]);
    }

    void setRed(View view, int num) {
        TextView tv_red = view.findViewById(R.id.tv_red);
        // Zero hides the badge and anything above 99 reads "99+": 150 shows "99+" and 7 shows "7".
        if (num == 0) {
            tv_red.setVisibility(View.GONE);
        } else {
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText(num > 99 ? "99+" : "" + num);
        }
    }


    /**
     * 获取待接受及待处理的数量
     */
    void getWork() {
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        // The range is widened to whole days as in the list requests; a failed request leaves the
        // badges as they were.
        HttpUtilNew.tickets_stat(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    int[] tabTip = new int[]{0, 0};
                    // receivingSize feeds the tab 1 badge and pendingSize the tab 2 badge. The
                    // array is stored on RedPointWork.getRedPoint(), where refshTabTip reads it.
                    tabTip[0] = jsonObject.getInteger("receivingSize");
                    tabTip[1] = jsonObject.getInteger("pendingSize");
                    RedPointWork.getRedPoint().redNum = tabTip;
                    refshTabTip();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A search started by a tab switch may still have the loading dialog open when the screen
        // is destroyed.
        LoadingDialogUtil.closeLoadingDialog();
    }
}
