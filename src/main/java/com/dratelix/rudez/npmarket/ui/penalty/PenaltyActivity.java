/*
 * Hosts two penalty list pages in a ViewPager tied to a TabLayout, plus a search box and an add
 * button. The shown tab's index is kept in postion, which is refreshed from the launching extras,
 * on tab selection and on every page scroll. Each search is posted on EventBus as an
 * EventPenaltySearch carrying the box text and that index, whether it comes from the keyboard, a
 * tab change or a result with request code 100. An EventPenalty post reloads the tabs' red badges
 * from RedPointPolling, and page scrolling recolors the custom tab views kept in listView.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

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
import butterknife.OnClick;

import com.sytador.monitor.adapter.CommonFragmentStatePagerAdapter;
import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.UserManage;
import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RedPointPolling;
import com.dratelix.rudez.npmarket.util.event.EventPenalty;
import com.dratelix.rudez.npmarket.util.event.EventPenaltySearch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PenaltyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.et_search)
    EditTextClear et_search;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;



    /**
     * Page order must match titles: index 0 is PenaltyFragment and index 1 is
     * PenaltyFinishFragment.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    CommonFragmentStatePagerAdapter mAdapter;

    String title;
    String[] titles = {"待缴纳", "已缴纳"};

    /**
     * Custom tab views in tab order. setAllTabTextColor and refshTabTip reach them by the same
     * index, so this list must be filled before either runs.
     */
    List<View> listView = new ArrayList<>();

    /**
     * Badge counts per tab, replaced by the array from RedPointPolling on each refresh.
     */
    int[] tabTip = {0, 0};
    /**
     * Index of the shown tab. It is sent with every EventPenaltySearch so subscribers can tell
     * which page the search targets.
     */
    int postion=0;
    String keyWord;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_penalty;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt yields 0 when the key is absent, so the first tab opens by default.
            postion = bundle.getInt("postion");
            title = bundle.getString("title");

        }
        setToolBar(view_toolbar,"");

        et_search.setHint("根据罚单对象进行搜索");
        fragments.add(PenaltyFragment.newInstance());
        fragments.add(PenaltyFinishFragment.newInstance());
        mAdapter = new CommonFragmentStatePagerAdapter(getSupportFragmentManager(), this, titles, fragments);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        viewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive while the other one is
        // shown.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(postion);

        // Each tab gets a custom view from the adapter. The view is also stored in listView so
        // later recoloring and badge updates can reach it by index.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = mAdapter.getTabView(i);
            listView.add(view);
            tab.setCustomView(view);

            // Only the first tab is colored as selected here. setAllTabTextColor recolors every
            // tab from the pager's current item once the pages move.
            if (i == 0) {
                mAdapter.setTabTextColor(view, 0, R.color.colorMainTab);
            }

        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

                // This callback fires repeatedly while the pages move, so postion and the tab
                // colors follow the page during a swipe.
                setAllTabTextColor();

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the tab, shows a loading dialog and re-posts the search in et_search.
                viewPager.setCurrentItem(tab.getPosition());
                // Stored before the post below so that the search carries the new tab index.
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

        et_search.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // an IME action without a key event counts as a key release
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    // Only the key release posts, so a down/up pair from a hardware Enter triggers
                    // a single search. The keyboard is hidden before the post.
                    case KeyEvent.ACTION_UP:
                        MiscUtil.hideKeyboard(thisActivity);
                        EventBus.getDefault().post(new EventPenaltySearch(et_search.getText().toString(),
                                postion));
                        break;
                    default:
                        break;
                }
                // Consuming both the down and up events keeps the EditText from handling Enter
                // itself.
                return true;
            }
            return false;
        });
        initRxBus();
    }

    /**
     * Has the same name as Activity.runOnUiThread(Runnable) but takes no arguments and delegates
     * to it. postion is read when the runnable runs, so the value set by the tab listener is the
     * one posted.
     */
    void runOnUiThread(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LoadingDialogUtil.creatDefault(thisActivity).show();

                EventBus.getDefault().post(new EventPenaltySearch(et_search.getText().toString(),postion));
            }
        });
    }

    /**
     * Runs on the main thread whenever an EventPenalty is posted, for example by
     * PenaltyAddActivity after a record is added. It refreshes the badges and does not read the
     * event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPenalty msgCountObj) {
        refshTabTip();
    }

    /**
     * Posts one AppLog event labelled with the penalty-management strings and the current user's
     * phone from UserManage. It runs once, at the end of setup.
     */
    void initRxBus() {
        EventBus.getDefault().post(new AppLog("罚单管理", "罚单管理", UserManage.getUserManage(this).getPhone()));
    }


    @Override
    @OnClick({R.id.tv_ok})
    public void onClick(View v) {

        // tv_ok opens PenaltyAddToActivity, and other ids do nothing.
        switch (v.getId()) {
            case R.id.tv_ok:
                startAty(PenaltyAddToActivity.class);
                break;
        }

    }

    /**
     * Rereads the pager's current item into postion, then colors that tab's view with colorMainTab
     * and every other one with color_tab. For example, on page 1, view 0 gets color_tab and view 1
     * gets colorMainTab.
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
     * Indexes both redNum and listView from 0 to titles.length - 1, so each must hold at least two
     * entries. A null tabLayout skips only the badge update, not the replacement of tabTip.
     */
    void refshTabTip() {
        tabTip = RedPointPolling.getRedPoint().redNum;

        if (tabLayout != null) {
            for (int i = 0; i < titles.length; i++) {
                setRed(listView.get(i), tabTip[i]);
            }
        }
    }

    /**
     * Hides the badge at 0 and otherwise caps the text: 5 shows "5", and 120 shows "99+".
     */
    void setRed(View view, int sum) {
        TextView tv_red = (TextView) view.findViewById(R.id.tv_red);
        if (sum == 0) {
            tv_red.setVisibility(View.GONE);

        } else {
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText(sum > 99 ? "99+" : sum + "");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. For a non-null result, the keyWord extra is saved and
        // posted as a search for the current tab, and other results are ignored.
        switch (requestCode) {
            case 100:
                if(data!=null){
                    keyWord = data.getExtras().getString("keyWord");
                    EventBus.getDefault().post(new EventPenaltySearch(keyWord,postion));
                }
                break;
            default:
                break;
        }

    }
}
