/*
 * Lets the user pick a region from a province and city tree fetched from the server, then reports
 * the pick back through EventBus and closes. The left list shows one level of the tree. The
 * horizontal strip above it holds one tab per chosen level, ending in the placeholder "请选择" while
 * a deeper level is open. Tapping an item names its tab and, if it has children, opens them as the
 * next level, cached in chooseList under that tab's index. Tapping a tab trims the strip back to
 * it and shows that level again.
 */
package com.dratelix.rudez.npmarket.ui.polling;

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
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingLeftMoreAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.PollingTopSecondAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.event.EventPollingChooseArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PollingChooseAreaActivity extends BaseActivity {
    @BindView(R.id.rc_list_top_second)
    RecyclerView rc_list_top_second;
    @BindView(R.id.rc_list_left)
    RecyclerView rc_list_left;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;
    /**
     * Id and name of the most recently tapped item at any level. They are null until something is
     * tapped, and submit posts them as they are.
     */
    String name;
    String id;
    /**
     * Children lists keyed by the tab index they were opened under, so key 1 holds the top level's
     * chosen children. The top level itself is kept in leftList.
     */
    Map<Integer, List<JSONObject>> chooseList = new HashMap<>();
    List<String> topSecondList = new ArrayList<>();
    List<JSONObject> leftList = new ArrayList<>();
    PollingTopSecondAdapter pollingTopSecondAdapter;
    PollingLeftMoreAdapter leftAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_choose_area;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "请选择区域");
        tv_toolbarRight.setVisibility(View.VISIBLE);
        tv_toolbarRight.setText("提交");
        topSecondList.add("请选择");
        rc_list_left.setLayoutManager(new LinearLayoutManager(this));
        rc_list_top_second.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        pollingTopSecondAdapter = new PollingTopSecondAdapter(R.layout.item_dialog_top_second,this);
        leftAdapter = new PollingLeftMoreAdapter(R.layout.item_dialog_left_more,this,0);

        leftAdapter.setOnClickItemListener((jsonObject, postion) -> {
            name = jsonObject.getString("name").toString();
            id = jsonObject.getString("id").toString();
            // After the loop, index equals the strip size, which is the position the appended
            // placeholder takes. Example: with the strip [请选择], tapping A with children gives [A,
            // 请选择] and stores A's children under key 1.
            int index = 0;
            boolean replaced = false;
            for (String s : topSecondList) {
                if (s.equals("请选择")) {
                    topSecondList.set(index, name);
                    replaced = true;
                }
                index++;
            }
            // After a leaf the last tab belongs to the list still shown, so a new pick replaces it.
            if (!replaced) {
                topSecondList.set(topSecondList.size() - 1, name);
            }
            pollingTopSecondAdapter.setNewData(topSecondList);
            if (jsonObject.getJSONArray("children") != null && jsonObject.getJSONArray("children").size() > 0) {
                List<JSONObject> item = JSONArray.parseArray(jsonObject.getJSONArray("children").toJSONString(), JSONObject.class);
                topSecondList.add("请选择");
                chooseList.put(index, item);
                leftAdapter.setNewData(item);
            }
        });

        // Tab 0 resets the strip to a lone placeholder, shows the top level again and forgets
        // every cached level.
        pollingTopSecondAdapter.setOnClickListener(postion -> {
            if (postion == 0) {
                topSecondList.remove("请选择");
                topSecondList.clear();
                topSecondList.add("请选择");
                pollingTopSecondAdapter.notifyDataSetChanged();
                leftAdapter.setNewData(leftList);
                chooseList.clear();
            } else {
                // Example: with the strip [A, B, 请选择], tapping tab 1 removes tabs 2 and then 1,
                // leaving [A]. The placeholder is then added back and chooseList.get(1), which
                // holds A's children, is shown again.
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < topSecondList.size(); i++) {
                    if (i >= postion) {
                        strings.add(topSecondList.get(i));
                    }
                }
                for (int i = strings.size() - 1; i >= 0; i--) {
                    if (i <= topSecondList.size()) {
                        topSecondList.remove(postion + i);
                    }
                }
                topSecondList.add("请选择");
                pollingTopSecondAdapter.notifyDataSetChanged();
                leftAdapter.setNewData(chooseList.get(postion));
            }
        });
        rc_list_left.setAdapter(leftAdapter);
        rc_list_top_second.setAdapter(pollingTopSecondAdapter);
        pollingTopSecondAdapter.setNewData(topSecondList);
        getArea();
    }
    @OnClick({R.id.tv_toolbarRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbarRight:
                EventBus.getDefault().post(new EventPollingChooseArea(id,name));
                finish();
                break;
        }
    }
    void getArea(){
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.basic_province_city_tree(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty reply shows an empty list. On failure, the list keeps whatever it
                // already had.
                if (MiscUtil.empty(result)) {
                    leftList =new ArrayList<>();
                } else {
                    leftList = JSONArray.parseArray(result, JSONObject.class);
                }
                leftAdapter.setNewData(leftList);
            }
            @Override
            public void onFailure(String error) {
            }
        });
    }
}
