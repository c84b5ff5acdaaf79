/*
 * Hosts five work-order list fragments in a ViewPager with custom tabs, and drives their loading
 * through EventBus. Each EventSearchWorkString carries the current search JSON in keyWord and one
 * page position. A fragment lifecycle callback posts one when a list's view is created, selecting
 * a tab posts one for the new page, and returning from SearchWorkActivity posts one with the new
 * criteria. postion tracks the current page and is refreshed by setAllTabTextColor.
 */
package com.sytador.monitor.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.Fragment.WorkDoFragment;
import com.sytador.monitor.Fragment.WorkFinishFragment;
import com.sytador.monitor.Fragment.WorkFragment;
import com.sytador.monitor.Fragment.WorkPostFragment;
import com.sytador.monitor.Fragment.WorkWaitFragment;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.adapter.CommonFragmentStatePagerAdapter;
import com.sytador.monitor.adapter.WorkTemplateLeftAdapter;
import com.sytador.monitor.adapter.WorkTemplateRightAdapter;
import com.sytador.monitor.adapter.WorkTemplateTopAdapter;
import com.sytador.monitor.dialog.WorkTemplateDialog;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.UserManage;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.event.EventSearchWorkString;
import com.sytador.monitor.utils.listener.CallbackString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 工作管理: five lists of work orders (tab i loads list type i+1: 待办, 已办, 已阅, 我的, 草稿箱). Each
 * tab loads once its view exists and again when it is selected, through EventSearchWorkString with
 * the search criteria (JSON from SearchWorkActivity) and the tab's position. "新建" picks a form
 * template for WorkAddActivity; "流程审核" (batch approval, for users marked IsWorkFlowAllAudit)
 * opens WorkCheckActivity. Extra "type" (list type, default 1) picks the first tab.
 */
public class WorkActivity extends BaseActivity implements View.OnClickListener {
    Toolbar view_toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView tvRightText, tv_check;
    ImageView btnTopRightImage;
    List<Fragment> fragments = new ArrayList<>();
    String[] titles = {"待办", "已办", "已阅", "我的", "草稿箱"};
    CommonFragmentStatePagerAdapter mAdapter;
    List<View> listView = new ArrayList<>();
    /**
     * This is the 0-based page index, read back from the pager in setAllTabTextColor before every
     * tab-select post.
     */
    int postion = 0;
    String keyWord = "";//搜索条件(JSON)
    boolean allAudit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        Bundle bundle = getIntent().getExtras();
        String title = null;
        if (bundle != null) {
            // Extra "type" is 1-based: type 3 gives 2 (已阅) and the default 1 gives 0; ViewPager
            // clamps an out-of-range page, and setAllTabTextColor then replaces postion with the
            // page actually shown.
            postion = bundle.getInt("type", 1) - 1;
            title = bundle.getString("title");
        }
        view_toolbar = (Toolbar) findViewById(R.id.view_toolbar);
        setToolBar(view_toolbar, MiscUtil.empty(title) ? "工作管理" : title);
        btnTopRightImage = (ImageView) findViewById(R.id.btnTopRightImage);
        btnTopRightImage.setVisibility(View.VISIBLE);
        btnTopRightImage.setOnClickListener(this);
        tvRightText = (TextView) findViewById(R.id.tvRightText);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("新建");
        tvRightText.setOnClickListener(this);
        tv_check = (TextView) findViewById(R.id.tv_check);
        tv_check.setText("流程审核");
        tv_check.setOnClickListener(this);
        // The batch-approval flag is read once here, so a change to it takes effect only when the
        // screen is created again.
        allAudit = new UserManage(activity).getIsWorkFlowAllAudit();
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Each list gets its list type (1 to 5) and its page position (0 to 4), matching the order
        // of titles.
        fragments.add(WorkWaitFragment.newInstance(1, 0));
        fragments.add(WorkDoFragment.newInstance(2, 1));
        fragments.add(WorkPostFragment.newInstance(3, 2));
        fragments.add(WorkFinishFragment.newInstance(4, 3));
        fragments.add(WorkFragment.newInstance(5, 4));
        // The lists load only on an EventSearchWorkString for their position, which they take
        // only once their view exists.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Fragments are matched by class, so each class may appear only once in fragments;
                // for example, a view created for WorkPostFragment posts position 2 with the
                // current keyWord.
                for (int i = 0; i < fragments.size(); i++)
                    if (fragments.get(i).getClass() == f.getClass())
                        EventBus.getDefault().post(new EventSearchWorkString(keyWord, i));
            }
        }, false);
        mAdapter = new CommonFragmentStatePagerAdapter(getSupportFragmentManager(), this, titles, fragments);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(mAdapter);
        // All five lists stay alive.
        viewPager.setOffscreenPageLimit(4);
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom tab views
        // can only be attached after it, in the loop below.
        tabLayout.setupWithViewPager(viewPager);
        // The selection listener is added only later, so opening on a page posts no event here;
        // that page's first load comes from the lifecycle callback.
        viewPager.setCurrentItem(postion);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = mAdapter.getTabView(i);
            listView.add(view);
            tabLayout.getTabAt(i).setCustomView(view);
        }
        setAllTabTextColor();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // setAllTabTextColor copies the pager's new page into postion first, so the event
                // below targets the tab just chosen rather than the previous one.
                setAllTabTextColor();
                EventBus.getDefault().post(new EventSearchWorkString(keyWord, postion));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** Colours the current tab and shows the batch approval entry on the to-do tab. */
    void setAllTabTextColor() {
        postion = viewPager.getCurrentItem();
        for (int i = 0; i < listView.size(); i++)
            mAdapter.setTabTextColor(listView.get(i), i, postion == i ? R.color.colorMainTab : R.color.color_tab);
        // The batch-approval entry shows only on the 待办 page (0), and only for users who have the
        // flag.
        tv_check.setVisibility(allAudit && postion == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btnTopRightImage) {
            Intent intent = new Intent(activity, SearchWorkActivity.class);
            intent.putExtra("keyWord", keyWord);
            // Request code 100 is the one onActivityResult checks when SearchWorkActivity returns
            // the new criteria.
            startActivityForResult(intent, 100);
        } else if (i == R.id.tvRightText) {
            getTypeList();
        } else if (i == R.id.tv_check) {
            MiscUtil.openActivity(activity, WorkCheckActivity.class, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            keyWord = data.getStringExtra("keyWord");
            // Only the current page reloads with the new criteria; other pages use them when next
            // selected or recreated.
            EventBus.getDefault().post(new EventSearchWorkString(keyWord, postion));
        }
    }

    /**
     * 获取工单模板分类，选择模板后新建工单
     */
    void getTypeList() {
        LoadingUtil.creatDefault(activity).show();
        Map<String, String> params = new HashMap<>();
        params.put("key", "formcate");
        Xutils.getInstance().get(activity, "/User/AllCateTree", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // A reply that is not JSON, or whose data is not a list of maps, ends in the
                    // catch below, which shows the raw response.
                    List<Map<String, Object>> typeList = (List<Map<String, Object>>) jsonObject.get("data");
                    if (!"true".equals(jsonObject.getString("success"))) {
                        MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                    } else if (MiscUtil.empty(typeList)) {
                        MiscUtil.tip(activity, "暂无工单模板");
                    } else {
                        showTemplate(typeList);
                    }
                } catch (Exception e) {
                    MiscUtil.tip(activity, result);
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
                LoadingUtil.closeLoadingDialog();
            }
        });
    }

    void showTemplate(List<Map<String, Object>> typeList) {
        // These selection indexes are static and shared by every dialog, so they are reset here to
        // make each dialog open on its first entries.
        WorkTemplateTopAdapter.chooseIndex = 0;
        WorkTemplateLeftAdapter.chooseIndex = 0;
        WorkTemplateRightAdapter.chooseIndex = 0;
        new WorkTemplateDialog(activity, typeList, new CallbackString() {
            @Override
            public void onSelected(String typeIdName) {
                if (MiscUtil.empty(typeIdName))
                    return;
                Bundle bundle = new Bundle();
                // The dialog returns "id/name" and the string is split at the first slash, so
                // "12/a/b" gives typeId "12" and typeName "a/b".
                bundle.putString("typeId", typeIdName.substring(0, typeIdName.indexOf("/")));
                bundle.putString("typeName", typeIdName.substring(typeIdName.indexOf("/") + 1));
                MiscUtil.openActivity(activity, WorkAddActivity.class, bundle);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }
}
