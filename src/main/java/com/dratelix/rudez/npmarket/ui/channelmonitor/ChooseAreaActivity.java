/*
 * Lets the user drill down through a tree of camera groups loaded from the server and send back
 * the chosen node. The left list shows one level of nodes. The horizontal breadcrumb list on top
 * shows the names picked so far plus a trailing placeholder. Tapping a node with children opens
 * its level, and tapping a breadcrumb goes back to that level. chooseList remembers each level's
 * nodes by breadcrumb index. The toolbar's right button posts the last picked id and name, with
 * the incoming position, and closes the screen.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.channel.LeftMoreAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.PollingTopSecondAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.util.event.EventChooseArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseAreaActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;
    @BindView(R.id.rc_list_left)
    RecyclerView rc_list_left;
    @BindView(R.id.rc_list_top_second)
    RecyclerView rc_list_top_second;

    PollingTopSecondAdapter pollingTopSecondAdapter;
    LeftMoreAdapter leftAdapter;

    /**
     * Child lists keyed by the breadcrumb index at which they are shown. Key 0 is never stored,
     * because leftList serves the top level.
     */
    Map<Integer, List<JSONObject>> chooseList = new HashMap<>();
    /**
     * Breadcrumb labels; the last entry is the slot that the next tap in the left list fills.
     */
    List<String> topSecondList = new ArrayList<>();
    List<JSONObject> leftList = new ArrayList<>();

    /**
     * Last tapped node; both stay null until a node is tapped and are sent as they are on submit.
     */
    String id, name;
    /**
     * Read from the "postion" extra and handed back unchanged in EventChooseArea.
     */
    int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_choose_area;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "请选择区域");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("postion");
        }

        tv_toolbarRight.setVisibility(View.VISIBLE);
        tv_toolbarRight.setText("提交");
        topSecondList.add("请选择");

        rc_list_left.setLayoutManager(new LinearLayoutManager(this));
        rc_list_top_second.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pollingTopSecondAdapter = new PollingTopSecondAdapter(R.layout.item_dialog_top_second, this);
        leftAdapter = new LeftMoreAdapter(R.layout.item_dialog_left_more, this);
        // Puts the clicked name in the last breadcrumb slot. A leaf adds no new placeholder, so a
        // later click at that level replaces the leaf's slot.
        leftAdapter.setOnClickItemListener((jsonObject, postion) -> {
            name = jsonObject.getString("Name");
            id = jsonObject.getString("ID");
            // Worked case: starting from ["请选择"], the loop sets slot 0 to the name and leaves
            // index at 1. If the node has children, the list becomes [name, "请选择"] and chooseList
            // gets key 1, the breadcrumb slot those children belong to.
            int index = 0;
            for (String s : topSecondList){
                if (index == topSecondList.size() - 1){
                    topSecondList.set(index, name);
                }
                index++;
            }
            pollingTopSecondAdapter.setNewData(topSecondList);
            if (jsonObject.getJSONArray("children") == null || jsonObject.getJSONArray("children").size() <= 0) {
                return;
            } else {
                // Children are copied through a JSON string into plain JSONObject items before
                // being shown.
                List<JSONObject> jsonObjects = JSONArray.parseArray(jsonObject.getJSONArray("children").toJSONString(), JSONObject.class);
                topSecondList.add("请选择");
                pollingTopSecondAdapter.notifyDataSetChanged();
                chooseList.put(index, jsonObjects);
                leftAdapter.setNewData(jsonObjects);
            }
        });


        // postion is the tapped breadcrumb index; a tap on 0 returns to the top level and forgets
        // all deeper lists.
        pollingTopSecondAdapter.setOnClickListener(postion -> {
            if(postion == 0){
                //清空
                topSecondList.remove("请选择");
                topSecondList.clear();
                topSecondList.add("请选择");
                leftAdapter.setNewData(leftList);

                chooseList.clear();

            }else {
                //top表中截取position及之后的数据
                List<String> strings = new ArrayList<>();
                // Worked case: with breadcrumbs [A, B, "请选择"] and a tap on index 1, strings gets
                // two items. Two items are then removed from the end, leaving [A]. The placeholder
                // is appended, and chooseList.get(1), the children of A, fill the left list.
                for (int i = 0; i < topSecondList.size(); i++) {
                    if (i >= postion){
                        strings.add(topSecondList.get(i));
                    }
                }

                //将截取的strings在原数据中删除
                for (int i = strings.size()-1; i >=0; i--) {
                    if (i <= topSecondList.size() ){
                        topSecondList.remove(topSecondList.size() - 1);
                    }
                }

                //列表点击并更新，列表添加【请选择】，并更新列表的内容
                topSecondList.add("请选择");
                pollingTopSecondAdapter.notifyDataSetChanged();
                //更新左侧列表
                leftAdapter.setNewData(chooseList.get(postion));
            }
        });

        // Adapters are attached before getArea so the asynchronous result has a list to fill.
        rc_list_left.setAdapter(leftAdapter);
        rc_list_top_second.setAdapter(pollingTopSecondAdapter);
        pollingTopSecondAdapter.setNewData(topSecondList);

        getArea();
    }

    @OnClick({ R.id.tv_toolbarRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbarRight:
                // Returns the selection through EventBus rather than as an activity result, then
                // closes this screen.
                EventBus.getDefault().post(new EventChooseArea(position,id,name));
                finish();
                break;

        }
    }

    /**
     * Loads the top level once; onSuccess replaces leftList, which a tap on breadcrumb 0 shows
     * again later. On failure nothing is set, so the left list stays empty.
     */
    void getArea(){
        Xutils.getInstance().get(this, "/Camera/GetCameraGroupList", null, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty response counts as no groups; otherwise the reply's "data" array
                // becomes the top level.
                if (MiscUtil.empty(result)) {
                    leftList = new ArrayList<>();
                } else {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    leftList = JSONArray.parseArray(jsonObject.getJSONArray("data").toJSONString(), JSONObject.class);
                }
                leftAdapter.setNewData(leftList);
            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
