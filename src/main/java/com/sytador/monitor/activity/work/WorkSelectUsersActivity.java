/*
 * Builds a three-tab user picker. Each tab hosts a WorkSelectUsersFragment created with index 0, 1
 * or 2, paged through a ViewPager and a TabLayout whose custom tab views are recolored to mark the
 * current page. A selection list handed in by the launching intent is placed into UserAdapter's
 * static selection before the pages are built. Search text is not filtered here: it is broadcast
 * as a UserEventSearch on the default EventBus. That happens when the user submits from the
 * keyboard, and as an empty query whenever a tab is selected.
 */
package com.sytador.monitor.activity.work;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sytador.monitor.Fragment.WorkSelectUsersFragment;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.adapter.CommonFragmentStatePagerAdapter;
import com.sytador.monitor.adapter.UserAdapter;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.UserEventSearch;
import com.sytador.monitor.widget.xlist.EditTextClear;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkSelectUsersActivity extends BaseActivity {
    EditTextClear etSearch;
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Last submitted search text, trimmed; only the keyboard submit handler updates it.
     */
    String criterion = "";//搜索条件

    List<Fragment> fragments = new ArrayList<>();
    String[] titles = {"全部", "部门", "岗位"};
    CommonFragmentStatePagerAdapter mAdapter;
    /**
     * Custom tab views in tab order, so index i here matches tab i and page i in
     * setAllTabTextColor.
     */
    List<View> listView = new ArrayList<>();
    /**
     * Selection handed in by the caller; when it is non-empty, after onCreate it is the same list
     * object as UserAdapter.chooseList.
     */
    public ArrayList<UserChoose> chooseUser = new ArrayList<UserChoose>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist they must carry a "userMap" bundle whose "list" entry is a
            // serialized ArrayList of UserChoose. The cast is unchecked, so a wrong element type
            // would only fail later, where elements are read.
            Bundle _mBundle = bundle.getBundle("userMap");
            //得到序列化ArrayList的值，并强制还原成ArrayList<UserChoose>类型
            chooseUser = (ArrayList<UserChoose>) _mBundle.getSerializable("list");
            // An empty list resets the static selection kept by UserAdapter. A non-empty one is
            // assigned by reference, so later changes made through UserAdapter.chooseList are
            // visible in chooseUser too.
            if (chooseUser.size() == 0)//传入列表为空时清空已选数据
            {
                UserAdapter.clearChooseData();
            } else {
                UserAdapter.chooseList = chooseUser;
            }
        }

        toolbar = (Toolbar) findViewById(R.id.view_toolbar);

        setToolBar(toolbar, "选择用户");
        LoadingUtil.creatDefault(activity).show();
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        fragments.add(WorkSelectUsersFragment.newInstance(0));
        fragments.add(WorkSelectUsersFragment.newInstance(1));
        fragments.add(WorkSelectUsersFragment.newInstance(2));

        mAdapter = new CommonFragmentStatePagerAdapter(getSupportFragmentManager(), this, titles, fragments);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(mAdapter);
        // A limit of 3 covers every neighbour of any of the three pages, so no page is torn down
        // while paging.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates the tabs from the adapter's titles, so the loop below must
        // run after it to find tabs to customize.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = mAdapter.getTabView(i);
            listView.add(view);
            tab.setCustomView(view);
            // Only the first tab starts in the highlight color, matching setCurrentItem(0) above.
            if (i == 0)
                mAdapter.setTabTextColor(view, 0, R.color.colorMainTab);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Recolors on every scroll callback. Because setAllTabTextColor reads
                // getCurrentItem, the highlight moves as soon as the pager's current item changes.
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
                viewPager.setCurrentItem(tab.getPosition());
                // Clearing the box does not fire the editor action below, so the empty query is
                // posted explicitly to reset the newly shown list.
                etSearch.setText("");
                EventBus.getDefault().post(new UserEventSearch(""));//搜索切换刷新
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        etSearch = (EditTextClear) findViewById(R.id.et_search);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the keyboard's send action or a hardware Enter key; anything else
                // returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 软键盘动作没有按键事件时按抬起处理
                    int action = event != null ? event.getAction() : KeyEvent.ACTION_UP;
                    // With a key event, only the release starts a search and the press is
                    // consumed, so one Enter keystroke posts one query. For example, the text "
                    // ab " is posted as "ab".
                    switch (action) {
                        case KeyEvent.ACTION_UP:
                            criterion = v.getText().toString().trim();
                            EventBus.getDefault().post(new UserEventSearch(criterion));
                            break;
                        default:
                            return true;
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Paints the tab of the pager's current item with colorMainTab and every other stored tab view
     * with color_tab. It relies on listView having been filled in onCreate.
     */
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
}
