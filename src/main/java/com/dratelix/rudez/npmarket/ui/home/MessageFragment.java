package com.dratelix.rudez.npmarket.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.MessageContract;
import com.dratelix.rudez.npmarket.mvp.model.MsgCountObj;
import com.dratelix.rudez.npmarket.mvp.model.MsgWarningCount;
import com.dratelix.rudez.npmarket.mvp.presenter.MessagePresenter;
import com.dratelix.rudez.npmarket.ui.message.MessageIndexFragment;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.dratelix.rudez.npmarket.util.event.EventWarningNew;
import com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MessageFragment extends RxFragment<MessagePresenter> implements MessageContract.View, View.OnClickListener {


    @BindView(R.id.tab_message)
    TabLayout tab_message;
    @BindView(R.id.viewpager_message)
    ViewPager viewpager_message;
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;

    PagerAdapter adapter;
    String[] titles = {"预警提醒", "待办", "通知公告"};
    List<View> listView = new ArrayList<>();
    int warningCount=0;
    int todoCount=0;
    int noticeCount=0;
    int position=0;

    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_home;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        StatusBarUtil.setTranslucentStatus(activity);
        StatusBarUtil.setViewLayoutParams(v_top, com.sytador.monitor.utils.StatusBarUtil.getStatusBarHeight(activity));

        adapter = new PagerAdapter(activity.getSupportFragmentManager(), activity);
        viewpager_message.setAdapter(adapter);
        viewpager_message.setOffscreenPageLimit(1);
        tab_message.setupWithViewPager(viewpager_message);
        for (int i = 0; i < tab_message.getTabCount(); i++) {
            TabLayout.Tab tab = tab_message.getTabAt(i);
            View view = adapter.getTabView(i);
            listView.add(view);
            tab.setCustomView(view);
            if (i == position) {
                adapter.setTabTextColor(view, 0, R.color.colorMainTab);
            }
        }
        viewpager_message.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                setAllTabTextColor();
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tab_message.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                viewpager_message.setCurrentItem(tab.getPosition());

                position = tab.getPosition();

                if (tab.getPosition()!= 0) {
                    ll_msg.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void onMsgCountGet(MsgCountObj msgCountObj) {
        todoCount= msgCountObj.unDealTodoCount == null ? 0 : msgCountObj.unDealTodoCount;
        noticeCount= msgCountObj.unReadNoticeCount == null ? 0 : msgCountObj.unReadNoticeCount;
        refshTabTip();
    }

public class PagerAdapter extends FragmentPagerAdapter {
    Context context;

    public PagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return MessageIndexFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_layout_item, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_title);
        tv.setText(titles[position]);
        return v;
    }
    public void setTabTextColor(View view, int position, int resColorId) {
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        tv.setTextColor(context.getResources().getColor(resColorId));
    }
}


        void setAllTabTextColor() {
        position =  viewpager_message.getCurrentItem();
        for (int i = 0; i < listView.size(); i++) {
            if (position == i) {
                adapter.setTabTextColor(listView.get(i),i, R.color.colorMainTab);
            } else {
                adapter.setTabTextColor(listView.get(i),i, R.color.color_tab);

            }
        }
    }

    @Override
    protected void onLazyLoad() {
        mPresenter.getMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MsgCountObj msgCountObj) {
        if (msgCountObj.unDealTodoCount==null){
            todoCount=0; }
        else {
            todoCount = msgCountObj.unDealTodoCount;
        }
        if (msgCountObj.unReadNoticeCount==null){
            noticeCount=0;  }
        else {
            noticeCount = msgCountObj.unReadNoticeCount;
        }        if (msgCountObj.warningCount==null){
            warningCount=0;  }
        else {
            warningCount = msgCountObj.warningCount;
        }
        if (warningCount==0){
            ll_msg.setVisibility(View.GONE);
        }else if (position==0){
            ll_msg.setVisibility(View.VISIBLE); }
        refshTabTip();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MsgWarningCount msgCountObj) {
        warningCount=msgCountObj.warningCount;
        refshTabTip();
        if (warningCount==0){
            ll_msg.setVisibility(View.GONE);
        }else if (position==0){
            ll_msg.setVisibility(View.VISIBLE); }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMsg m){
        mPresenter.getMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String key){
     if(key.equals("Message_Alarm")){
        if (viewpager_message!=null){
      viewpager_message.setCurrentItem(0); }
     }else if(key.equals("Message_Todo")){
        if (viewpager_message!=null){
          viewpager_message.setCurrentItem(1); }
      }else if(key.equals("Message_Public")){
            if (viewpager_message!=null){
              viewpager_message.setCurrentItem(2); }
      }
    }


    @Override
    public void showError(String msg) {

    }

    void refshTabTip(){
        int[] tabs = {warningCount, todoCount, noticeCount};

        if (tab_message!=null) {
            for (int i = 0; i < tab_message.getTabCount(); i++) {

                setRed(listView.get(i), tabs[i]);
            }
        }

    }
    void setRed(View view,int count){
        TextView tv_red = (TextView)view.findViewById(R.id.tv_red);
        if(count==0){
            tv_red.setVisibility(View.GONE);
        }else {
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText(count>99?"99+":""+count);
        }
    }

    @OnClick({R.id.tv_handle_voice, R.id.tv_handle_read})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_handle_voice:
                JumpUtil.stopMedia();
                break;
            case R.id.tv_handle_read:
                readMsg(true);
                break;

        }
    }
    public void readMsg(final Boolean isTip){
        Map<String, Object> map = new HashMap<>();
        List<String> alarmIds = new ArrayList<>();
        map.put("alarmIds", alarmIds);
        map.put("mobile", PrefsHelper.getInstance().getPhone());
        HttpUtilNew.alarm_push_record_readStatus(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                MiscUtil.tip(activity,"操作成功");
                EventBus.getDefault().post(new EventWarningNew());
                ll_msg.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
