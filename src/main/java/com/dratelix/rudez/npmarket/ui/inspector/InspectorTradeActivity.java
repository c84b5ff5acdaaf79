/*
 * Hosts three list pages in a ViewPager linked to a TabLayout and opens on the tab index passed in
 * the "postion" extra. Searches are broadcast over EventBus as an EventSearchInspector that
 * carries the text and the current tab index, so only the page with that index reloads. The field
 * postion holds that index: tab selection, page scrolling and the intent extra all write to it,
 * and every search post reads it. Today's totals load on start and again whenever an
 * EventInspector is posted.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.adapter.CommonFragmentStatePagerAdapter;
import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.UserManage;
import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RedPointInspector;
import com.dratelix.rudez.npmarket.util.event.EventInspector;
import com.dratelix.rudez.npmarket.util.event.EventSearchInspector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class InspectorTradeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_search)
    EditTextClear et_search;

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.tv_reportNum)
    TextView tv_reportNum;

    @BindView(R.id.tv_myCheckNum)
    TextView tv_myCheckNum;

    @BindView(R.id.tv_checkNum)
    TextView tv_checkNum;

    /**
     * The fragment order matches titles. A fragment's index here is the tab index sent with search
     * events; PendingFragment, at index 1, reacts only to index 1.
     */
    List<Fragment> fragments = new ArrayList<>();
    CommonFragmentStatePagerAdapter mAdapter;
    String[] titles = new String[]{"待接受", "待处理", "已完成"};
    /**
     * Holds each tab's custom view in tab order. It is filled in initEventAndData, and
     * setAllTabTextColor and refshTabTip index into it.
     */
    List<View> listView = new ArrayList<>();

    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspector;
    }

    /**
     * The current tab index starts at 0 and is sent with every search event.
     */
    int postion = 0;
    String keyWord;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // With no extras, postion stays 0 and title stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postion = bundle.getInt("postion");
            title = bundle.getString("title");
        }
        setToolBar(view_toolbar, "");
        et_search.setHint("根据车牌号码进行搜索");

        fragments.add(ReceiveFragment.newInstance());
        fragments.add(PendingFragment.newInstance());
        fragments.add(FinishFragment.newInstance());

        // The adapter must be set before setupWithViewPager so the tabs are built from its titles,
        // and the loop below counts those tabs.
        mAdapter = new CommonFragmentStatePagerAdapter(getSupportFragmentManager(), this, titles, fragments);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current page alive. From the middle page, all three
        // stay in memory.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(postion);

        // Replaces each tab's view with the adapter's custom view. Only tab 0 gets the selected
        // colour here; setAllTabTextColor recolours every tab from the pager's current item on the
        // next scroll callback.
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
                // Runs on every scroll frame, which also rewrites postion.
                setAllTabTextColor();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager, records the index, then posts the search text again so the new
                // tab loads with the same keyword.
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
        });

        // Handles both the send action and a hardware Enter. The event is posted only on
        // ACTION_UP, but true is returned for the key-down as well, so the editor does not act on
        // it.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // IME actions come without a key event
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    case KeyEvent.ACTION_UP:
                        MiscUtil.hideKeyboard(thisActivity);
                        // The search goes only to the page at the current tab index.
                        EventBus.getDefault().post(new EventSearchInspector(et_search.getText().toString(), postion));
                        break;
                }
                handled = true;
            }
            return handled;
        });
        // Logs the visit, then loads the totals.
        initRxBus();
        getTotal();
    }

    /**
     * Overload of Activity.runOnUiThread(Runnable). It shows a loading dialog and sends the text in
     * et_search again for the newly selected tab.
     */
    void runOnUiThread() {
        // Activity.runOnUiThread runs the runnable at once when called on the main thread, as it
        // is from the tab listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page that handles the event closes this dialog in its result and error
                // handlers, as PendingFragment does.
                LoadingDialogUtil.creatDefault(thisActivity).show();
                EventBus.getDefault().post(new EventSearchInspector(et_search.getText().toString(), postion));
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * PendingFragment also reloads its first page on this same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspector eventInspector) {
        getTotal();
    }

    void initRxBus() {
        // Posts an AppLog that carries the user's phone; nothing in this class subscribes to it.
        EventBus.getDefault().post(new AppLog("来货稽查", "来货稽查", UserManage.getUserManage(this).getPhone()));
    }

    // 设置所有TAB文字颜色
    void setAllTabTextColor() {
        // Because this reads the pager, a swipe also changes which tab the next search targets.
        postion = viewPager.getCurrentItem();
        for (int i = 0; i < listView.size(); i++) {
            if (postion == i)
                mAdapter.setTabTextColor(listView.get(i), i, R.color.colorMainTab);
            else
                mAdapter.setTabTextColor(listView.get(i), i, R.color.color_tab);
        }
    }

    /**
     * Badge counts for the first two tabs, replaced from RedPointInspector's redNum.
     */
    int[] tabTip = new int[]{0, 0};

    void refshTabTip() {
        tabTip = RedPointInspector.getRedPoint().redNum;
        // Only tabs 0 and 1 get badges. The tabLayout check skips the update when the views are
        // not bound.
        if (tabLayout != null)
            for (int i = 0; i < 2; i++) {
                setRed(listView.get(i), tabTip[i]);
            }
    }

    // 设置红点
    void setRed(View view, int num) {
        TextView tv_red = (TextView) view.findViewById(R.id.tv_red);
        // A zero hides the badge. A count of 7 shows "7", and 150 is capped to "99+".
        if (num == 0) {
            tv_red.setVisibility(View.GONE);
            return;
        }
        tv_red.setVisibility(View.VISIBLE);
        tv_red.setText(num > 99 ? "99+" : num + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 returns a "keyWord" extra, which is kept and posted as a search for
            // the current tab.
            case 100:
                if (data != null) {
                    keyWord = data.getExtras().getString("keyWord");
                    EventBus.getDefault().post(new EventSearchInspector(keyWord, postion));
                }
                break;
        }
    }

    void getTotal() {
        Map<String, Object> map = new HashMap<>();
        // Both bounds use the same date from MiscUtil.getStartYMD(), giving a one-day window from
        // 00:00:00 to 23:59:59.
        map.put("startTime", MiscUtil.getStartYMD() + " 00:00:00");
        map.put("endTime", MiscUtil.getStartYMD() + " 23:59:59");
        HttpUtilNew.care_check_record_total(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty result leaves the counters as they were.
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // The null check skips the update when the views are no longer bound. A
                    // missing key makes getInteger return null, which shows as the text "null".
                    if (tv_reportNum != null) {
                        tv_reportNum.setText(jsonObject.getInteger("reportNum") + "");
                        tv_myCheckNum.setText(jsonObject.getInteger("myCheckNum") + "");
                        tv_checkNum.setText(jsonObject.getInteger("checkNum") + "");
                    }
                }
            }

            @Override
            public void onFailure(String ex) {

            }
        });
    }
}
