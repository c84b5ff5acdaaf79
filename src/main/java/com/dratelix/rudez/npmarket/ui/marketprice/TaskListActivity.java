package com.dratelix.rudez.npmarket.ui.marketprice;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.StatusBarUtil;
import com.sytador.monitor.utils.UserManage;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.util.EventSearchTaskInt;
import com.dratelix.rudez.npmarket.util.EventSearchTaskString;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class TaskListActivity extends BaseActivity {


    @BindView(R.id.view_toolbar)
    Toolbar toolbar;
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.et_search)
    EditText_Clear et_search;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;


    @BindView(R.id.tab_message)
    TabLayout tab_message;

    @BindView(R.id.viewpager_message)
    ViewPager viewpager_message;
    /**
     * Holds the last submitted search text. It is only written here; the text reaches the
     * fragments inside the posted event.
     */
    String searchKey;

    /**
     * Page titles with an initial count of 0. Their length sets the page count in
     * PagerAdapter.getCount.
     */
    public String[] titles = {"未采集商品(0)", "已采集商品(0)"};
    /**
     * value[0] holds the count shown on the first tab and value[1] the count on the second, as
     * written by event().
     */
    public int[] value = {0,0};

    int taskId,todoId;

    PagerAdapter adapter;
    /**
     * Custom tab views in tab order. setTabView() fills this list, and both the relabeling and the
     * recoloring methods index into it, so they need setTabView() to have run first.
     */
    List<View> listView = new ArrayList<>();
    /**
     * Index of the page currently in front, updated from both the pager and the tab listeners. It
     * is sent with each search so that fragments can compare it to their own position.
     */
    int postion = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setViewLayoutParams(v_top, StatusBarUtil.getStatusBarHeight(this));

        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setTranslucentStatus(this);
        taskId = bundle.getInt("taskId", 0);
        todoId = bundle.getInt("todoId", 0);
        initRv();
    }

    @OnClick({R.id.tv_toolbarRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toolbarRight:
                startAty(CollectPriceRecordActivity.class);
                break;
        }
    }

    /**
     * Runs on the main thread because it touches tab views. It copies the two counts into value
     * and relabels both tabs, for example turning a first tab into "未采集商品(5)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchTaskInt msgCountObj) {
        value[0] = msgCountObj.unCollectList;
        value[1] = msgCountObj.collectList;
        setTabView(value);
    }


    private void initRv() {
        setToolBar(toolbar, "", true);
        // Builds the pager from the two fragments and then lets setupWithViewPager create one tab
        // per page. Tabs must exist before setTabView() can attach custom views to them.
        adapter = new PagerAdapter(thisActivity.getSupportFragmentManager(), thisActivity);
        viewpager_message.setAdapter(adapter);
        tab_message.setupWithViewPager(viewpager_message);

        // With only two pages, a limit of 2 keeps both fragments alive, so the off-screen one
        // still receives search and count events.
        viewpager_message.setOffscreenPageLimit(2);
        setTabView();

        // Recolors all tabs on every scroll step and records the index once a page settles.
        viewpager_message.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setAllTabTextColor();
            }

            @Override
            public void onPageSelected(int position) {
                postion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selecting a tab also moves the pager and records the index, so postion stays in step
        // whichever way the page changed.
        tab_message.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab_message.setSelectedTabIndicatorColor(TaskListActivity.this.getResources().getColor(R.color.color_23C993));
                viewpager_message.setCurrentItem(tab.getPosition());
                postion = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setAllTabTextColor();
            }
        });
        // Posts an AppLog event labelled with this screen and carrying the phone number that
        // UserManage returns.
        EventBus.getDefault().post(new AppLog("采价任务", "采价任务", UserManage.getUserManage(thisActivity).getPhone()));
        // Handles the keyboard's send action and the Enter key. Returning true consumes the
        // action; any other action falls through to the default handling.
        et_search.setOnEditorActionListener((view, actionId, event) -> {
            boolean handled = false;

            // When Enter is pressed the key-down and key-up events both arrive. Only ACTION_UP
            // posts the search, so one press produces one query.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // IME actions arrive without a key event; treat them like a key release
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    case KeyEvent.ACTION_UP:
                        searchKey = view.getText().toString().trim();
                        EventBus.getDefault().post(new EventSearchTaskString(searchKey, postion));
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
    }

    /**
     * Checks that the tabs still exist before writing. Index 0 gets the uncollected label and
     * every other index gets the collected label, each with its count from value.
     */
    void setTabView(int[] value) {
        if (tab_message != null) {
            for (int i = 0; i < tab_message.getTabCount(); i++) {
                TextView v = listView.get(i).findViewById(R.id.tv_title);
                v.setText(i == 0 ? "未采集商品(" + value[i] + ")" : "已采集商品(" + value[i] + ")");

            }
        }

    }

    /**
     * Called once from initRv. It inflates a custom view for each tab, stores it in listView in
     * the same order, and gives only the first tab the main color because page 0 starts selected.
     */
    void setTabView() {

        for (int i = 0; i < tab_message.getTabCount(); i++) {
            TabLayout.Tab tab = tab_message.getTabAt(i);
            View view = adapter.getTabView(i);
            listView.add(view);

            tab.setCustomView(view); //自定义的样式
            if (i == 0) {
                adapter.setTabTextColor(view, 0, R.color.colorMainTab);
            }
        }

    }

    /**
     * The tab whose index equals the pager's current item gets colorMainTab, and all the others
     * get color_tab.
     */
    void setAllTabTextColor() {

        int position = viewpager_message.getCurrentItem();
        for (int i = 0; i < listView.size(); i++) {
            if (position == i) {
                adapter.setTabTextColor(listView.get(i), i, R.color.colorMainTab);
            } else {
                adapter.setTabTextColor(listView.get(i), i, R.color.color_tab);
            }
        }

    }

    //ViewPager相关
    public class PagerAdapter extends FragmentPagerAdapter {
        Context context;

        public PagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            return TaskListFragment.newInstance(position, taskId, todoId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        public View getTabView(int position, String title) {
            View view = LayoutInflater.from(context).inflate(R.layout.tab_layout_item_price, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_title);
            tv.setText(title);
            return view;
        }

        /**
         * Inflates the tab layout and labels it with the current titles entry. Out-of-range
         * positions throw from the array access.
         */
        public View getTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.tab_layout_item_price, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_title);
            tv.setText(titles[position]);
            return view;
        }

        /**
         * 设置选项卡文字颜色
         */
        public void setTabTextColor(View view, int position, int color) {

            TextView tv = (TextView) view.findViewById(R.id.tv_title);
            tv.setTextColor(context.getResources().getColor(color));
        }


    }
}
