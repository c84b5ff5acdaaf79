/*
 * Hosts two inspection lists in a tabbed pager, InspectorFragment at index 0 and
 * InspectorMyFragment at index 1, above a plate-number search box and three daily totals. A
 * keyboard search, a tab selection or a keyword returned through onActivityResult each posts an
 * EventSearchInspector carrying the text and the current position, and the fragment at that
 * position reloads. postion is shared by all these paths and kept in step with the pager by the
 * tab listener and the scroll callback. The totals are fetched on start and again on each
 * EventInspector.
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
public class InspectorOutActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    CommonFragmentStatePagerAdapter mAdapter;
    /**
     * Tab titles, in the same order as fragments.
     */
    String[] titles = new String[]{"所有稽查", "我的稽查"};

    @BindView(R.id.tv_reportNum)
    TextView tv_reportNum;
    @BindView(R.id.tv_myCheckNum)
    TextView tv_myCheckNum;
    @BindView(R.id.tv_checkNum)
    TextView tv_checkNum;
    String title;
    @BindView(R.id.et_search)
    EditTextClear et_search;
    /**
     * Custom tab views in tab order, kept so setAllTabTextColor can recolor them.
     */
    List<View> listView = new ArrayList<>();
    /**
     * Index of the current tab; read from the intent extras, 0 when there are none, and sent with
     * every search event.
     */
    int postion = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspector;
    }


    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postion = bundle.getInt("postion");
            title = bundle.getString("title");
        }
        setToolBar(view_toolbar, "");
        et_search.setHint("根据车牌号码进行搜索");
        // This order fixes the positions that search events name: 0 for InspectorFragment, 1 for
        // InspectorMyFragment.
        fragments.add(InspectorFragment.newInstance());
        fragments.add(InspectorMyFragment.newInstance());
        mAdapter = new CommonFragmentStatePagerAdapter(getSupportFragmentManager(), this, titles, fragments);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(mAdapter);
        // With two pages, a limit of 1 keeps both fragments created.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(postion);
        // Each tab gets a custom view from the adapter; only tab 0 starts in the main color, and
        // later colors come from setAllTabTextColor.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = mAdapter.getTabView(i);
            listView.add(tabView);
            tab.setCustomView(tabView);
            if (i == 0) {
                mAdapter.setTabTextColor(tabView, 0, R.color.colorMainTab);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Recolors the tabs on every scroll callback, which also copies the pager's
                // current item into postion.
                setAllTabTextColor();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Selecting a tab shows the dialog and posts a search with the text in et_search.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                postion = tab.getPosition();
                // Calls the no-argument helper below, not the platform method with a Runnable.
                runOnUiThread();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        et_search.setOnEditorActionListener((view, actionId, event) -> {
            boolean handled = false;
            // Both the send action and a hardware Enter are consumed; with Enter, the down and the
            // up both arrive here but only the up posts, so one key press gives one search.
            if ((actionId == EditorInfo.IME_ACTION_SEND) ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // an IME action arrives without a key event
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    case KeyEvent.ACTION_UP:
                        MiscUtil.hideKeyboard(thisActivity);
                        EventBus.getDefault().post(new EventSearchInspector(et_search.getText().toString(), postion));
                        break;
                    default:
                        break;
                }
                handled = true;
            }
            return handled;
        });

        initRxBus();
        getTotal();
    }

    /**
     * Posts to the UI thread a runnable that shows the loading dialog and sends the search for the
     * newly selected position; for position 1, InspectorMyFragment closes the dialog in getData or
     * showError.
     */
    void runOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtil.creatDefault(thisActivity).show();
                EventBus.getDefault().post(new EventSearchInspector(et_search.getText().toString(), postion));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspector eventInspector) {
        getTotal();
    }

    /**
     * Posts an AppLog entry with this screen's label and the user's phone on the event bus.
     */
    void initRxBus() {
        EventBus.getDefault().post(new AppLog("场外稽查", "场外稽查", UserManage.getUserManage(this).getPhone()));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnTopBack:
                finish();
                break;
        }
    }

    /**
     * Copies the pager's current item into postion, then gives that tab the main color and every
     * other tab the plain tab color.
     */
    void setAllTabTextColor() {
        postion = viewPager.getCurrentItem();
        for (int i = 0; i < listView.size(); i++) {
            if (postion == i)
                mAdapter.setTabTextColor(listView.get(i), i, R.color.colorMainTab);
            else
                mAdapter.setTabTextColor(listView.get(i), i, R.color.color_tab);
        }
    }

    /**
     * Sets a tab view's count badge: hidden at 0, the number up to 99, and 99+ above, e.g. 7 shows
     * 7 and 150 shows 99+.
     */
    void setRed(View view, int count) {
        TextView tv_red = (TextView) view.findViewById(R.id.tv_red);
        if (count == 0)
            tv_red.setVisibility(View.GONE);
        else {
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText(count > 99 ? "99+" : "" + count);
        }
    }

    String keyWord;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 100 returns a keyword, which is searched on the current tab; a null result
            // intent does nothing.
            case 100:
                if (data != null) {
                    keyWord = data.getExtras().getString("keyWord");
                    EventBus.getDefault().post(new EventSearchInspector(keyWord, postion));
                }
                break;
        }
    }

    /**
     * Asks for the day's totals, from 00:00:00 to 23:59:59 of the day that MiscUtil.getStartYMD
     * returns.
     */
    void getTotal() {
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", MiscUtil.getStartYMD() + " 00:00:00");
        map.put("endTime", MiscUtil.getStartYMD() + " 23:59:59");
        HttpUtilNew.care_check_record_total(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // Skips the update once the views are no longer bound; failures and empty
                    // replies leave the old numbers.
                    if (tv_reportNum != null) {
                        tv_reportNum.setText("" + jsonObject.getInteger("reportNum"));
                        tv_myCheckNum.setText("" + jsonObject.getInteger("myCheckNum"));
                        tv_checkNum.setText("" + jsonObject.getInteger("checkNum"));
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
