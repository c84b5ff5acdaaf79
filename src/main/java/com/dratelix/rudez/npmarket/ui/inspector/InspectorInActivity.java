/*
 * Hosts two inspection list pages in a ViewPager under a TabLayout, shows a day's check totals,
 * and relays plate searches to the pages over EventBus. initEventAndData builds the two fragments
 * and links tabs to pages with custom tab views kept in listView. It then installs the page, tab
 * and editor listeners, logs the visit and fetches the totals. The shared postion field follows
 * the visible page and is sent with every EventSearchInspector, so a receiving page can tell
 * whether the search is meant for it. Any EventInspector on the bus refreshes the totals.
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
public class InspectorInActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.et_search)
    EditTextClear et_search;
    @BindView(R.id.tv_myCheckNum)
    TextView tv_myCheckNum;
    @BindView(R.id.tv_checkNum)
    TextView tv_checkNum;
    @BindView(R.id.tv_reportNum)
    TextView tv_reportNum;

    /**
     * Page fragments in tab order: index 0 is InspectorAllFragment and index 1 is
     * InspectorMineFragment, matching the order of titles.
     */
    List<Fragment> fragments = new ArrayList<>();
    CommonFragmentStatePagerAdapter mAdapter;
    String[] titles = {"所有稽查", "我的稽查"};
    /**
     * Custom tab views in tab order, filled once in initEventAndData and recoloured by
     * setAllTabTextColor.
     */
    List<View> listView = new ArrayList<>();
    int[] tabTip = new int[]{0, 0};
    /**
     * Index of the current page. It is seeded from the "postion" extra, updated on tab selection
     * and on page scroll, and carried by every search event.
     */
    int postion = 0;
    String title;
    String keyWord;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspector;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Without extras the activity opens on page 0 with a null title; Bundle.getInt also yields
        // 0 when the key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postion = bundle.getInt("postion");
            title = bundle.getString("title");
        }
        setToolBar(view_toolbar,"");
        et_search.setHint("根据车牌号码进行搜索");
        fragments.add(InspectorAllFragment.newInstance());
        fragments.add(InspectorMineFragment.newInstance());
        mAdapter = new CommonFragmentStatePagerAdapter(getSupportFragmentManager(), this, titles, fragments);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        viewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 1 keeps both fragments held by the pager whichever page
        // is shown.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);

        // This runs before the tab-selected listener is installed, so opening on a given page
        // neither posts a search nor shows the loading dialog.
        viewPager.setCurrentItem(postion);

        // Replaces each tab's view with the adapter's custom view and keeps it in listView. Only
        // tab 0 starts in the selected colour; setAllTabTextColor sets colours from the first
        // scroll on.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = mAdapter.getTabView(i);
             /*设置标签View*/
            listView.add(tabView);
            tab.setCustomView(tabView);
            if (i == 0)
                mAdapter.setTabTextColor(tabView, 0, R.color.colorMainTab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during swipes and after setCurrentItem, so
                // recolouring here keeps the tab colours and postion in step with the visible
                // page.
                setAllTabTextColor();
            }


            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A tab change reposts the text in et_search with the new index so that page reloads.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                postion = tab.getPosition();
                // The no-argument overload shows a loading dialog before posting the search. The
                // page that handles the search closes the dialog when its data or error arrives.
                runOnUiThread();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Handles both the IME send action and a hardware Enter key. Returning true consumes the
        // event so the editor takes no further action on it.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // an IME action arrives without a key event; treat it as a completed key press
                int action = event != null ? event.getAction() : KeyEvent.ACTION_UP;
                // Only key-up, or the key-less IME action, triggers the search, so one Enter press
                // posts once rather than on both down and up.
                switch (action) {
                    case KeyEvent.ACTION_UP:
                        MiscUtil.hideKeyboard(thisActivity);
                        EventBus.getDefault().post(new EventSearchInspector(et_search.getText().toString(), postion));
                        break;
                    case KeyEvent.ACTION_DOWN:
                        break;
                    default:
                        break;
                }

                handled = true;
            }

            return handled;
        });
        // initRxBus posts an AppLog entry for this screen with the user's phone; getTotal then
        // fills the three counters.
        initRxBus();
        getTotal();
    }
    /**
     * Shares its name with Activity.runOnUiThread(Runnable), which it calls. On the UI thread it
     * shows a loading dialog and posts a search with the current text and postion.
     */
    void runOnUiThread(){
        runOnUiThread(()->{
            LoadingDialogUtil.creatDefault(thisActivity).show();
            EventBus.getDefault().post(new EventSearchInspector(et_search.getText().toString(), postion));
        });
    }
    /**
     * Delivered on the main thread; any EventInspector triggers a fresh totals request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspector eventInspector) {
        getTotal();
    }

    @Override
    public void onClick(View view) {
    }

    void initRxBus() {
        EventBus.getDefault().post(new AppLog("场内稽查","场内稽查", UserManage.getUserManage(this).getPhone()));
    }

    /**
     * Reads the pager's current item into postion, then colours that tab's view as selected and
     * the rest as normal. It expects listView to hold one view per page index.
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

    /**
     * Hides the badge for zero and otherwise shows the count capped at "99+": 5 shows "5" and 120
     * shows "99+".
     */
    void setRed(View v, int types) {
        /*红点设置*/
        TextView tv_red = v.findViewById(R.id.tv_red);
        if (types == 0) {
            tv_red.setVisibility(View.GONE);
        } else {
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText(types > 99 ? "99+" : types + "");
        }
    }

    /**
     * Requests totals for one day, from 00:00:00 to 23:59:59 of the date MiscUtil.getStartYMD
     * returns. reportNum, myCheckNum and checkNum from the reply go into the three labels; a
     * failure leaves the labels unchanged.
     */
    void getTotal() {
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", MiscUtil.getStartYMD()+" 00:00:00");
        map.put("endTime", MiscUtil.getStartYMD()+" 23:59:59");

        HttpUtilNew.care_check_record_total(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // A null tv_reportNum means the views are no longer bound, so a late reply is
                // dropped instead of writing to them.
                if (MiscUtil.empty(result) || tv_reportNum == null) {
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(result);
                // getInteger yields null for a missing key, and that concatenates to the text
                // "null".
                tv_reportNum.setText(jsonObject.getInteger("reportNum") + "");
                tv_myCheckNum.setText(jsonObject.getInteger("myCheckNum") + "");
                tv_checkNum.setText(jsonObject.getInteger("checkNum") + "");
            }

            @Override
            public void onFailure(String ex) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 returns a keyWord extra. It is stored and reposted as a search for
            // the current page; a null Intent is ignored.
            case 100:
                if(data!=null){
                    keyWord = data.getExtras().getString("keyWord");
                    EventBus.getDefault().post(new EventSearchInspector(keyWord, postion));
                }
                break;
        }
    }
}
