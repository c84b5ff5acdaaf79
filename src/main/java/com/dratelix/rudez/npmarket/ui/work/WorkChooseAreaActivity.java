/*
 * Lets the user drill down an area tree and returns the last chosen area. The tree loads from
 * area_tree into the left list. Picking a node writes its name into a breadcrumb row
 * (topSecondList). If the node has children, they replace the left list and are cached in
 * chooseList under their breadcrumb index. Tapping a breadcrumb trims the trail back to that level
 * and shows the cached list again. Submitting posts the chosen id and name as an event and closes
 * the screen.
 */
package com.dratelix.rudez.npmarket.ui.work;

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
import com.dratelix.rudez.npmarket.util.event.EventWorkChooseArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WorkChooseAreaActivity extends BaseActivity {
    @BindView(R.id.rc_list_left)
    RecyclerView rc_list_left;
    @BindView(R.id.rc_list_top_second)
    RecyclerView rc_list_top_second;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_toolbarRight)
    TextView tv_toolbarRight;

    PollingLeftMoreAdapter leftAdapter;
    PollingTopSecondAdapter pollingTopSecondAdapter;
    /**
     * Children lists keyed by the breadcrumb index where they are shown; key 0 holds the top
     * level.
     */
    Map<Integer,List<JSONObject>> chooseList = new HashMap<>();
    /**
     * Breadcrumb names, ending in the placeholder entry while a level is still open for picking.
     */
    List<String> topSecondList = new ArrayList<>();
    List<JSONObject> leftList = new ArrayList<>();
    /**
     * The last picked node; both stay null if nothing is picked before submitting.
     */
    String areaId,name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_choose_area;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar,"选择区域");
        tv_toolbarRight.setVisibility(View.VISIBLE);
        tv_toolbarRight.setText("提交");
        // The breadcrumb starts with only the placeholder.
        topSecondList.add("请选择");
        rc_list_left.setLayoutManager(new LinearLayoutManager(this));
        rc_list_top_second.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        pollingTopSecondAdapter = new PollingTopSecondAdapter(R.layout.item_dialog_top_second,this);
        leftAdapter = new PollingLeftMoreAdapter(R.layout.item_dialog_left_more,this,0);
        // Puts the picked name where the placeholder is, or over the last name when no placeholder
        // is left, so siblings replace each other. With P for the placeholder: [P] and picking A,
        // which has children, gives [A, P] and chooseList[1] = A's children. Picking leaf B then
        // gives [A, B], and picking leaf C after that gives [A, C].
        leftAdapter.setOnClickItemListener((jsonObject,postion)->{
            name = jsonObject.getString("name").toString();
            areaId = jsonObject.getString("id").toString();
            int index = 0;
            boolean replaced = false;
            for(String s : topSecondList){
                if(s.equals("请选择")){topSecondList.set(index,name);replaced = true;}
                index+=1;
            }
            if(!replaced && index>0)topSecondList.set(index-1,name);

            pollingTopSecondAdapter.setNewData(topSecondList);

            // Only a node with a non-empty children array opens a new level. index now equals the
            // breadcrumb size before the new placeholder is added, which is the new placeholder's
            // position.
            if(jsonObject.getJSONArray("children")!=null){
                if(jsonObject.getJSONArray("children").size()>0) {
                    List<JSONObject> jsonObjects = JSONArray.parseArray(jsonObject.getJSONArray("children").toJSONString(), JSONObject.class);
                    topSecondList.add("请选择");
                    chooseList.put(index,jsonObjects);
                    leftAdapter.setNewData(jsonObjects);
                }
            }
        });
        pollingTopSecondAdapter.setOnClickListener(postion->{
           // Tapping the first crumb resets to the top level. chooseList is emptied and refilled
           // as levels are opened again.
           if(postion==0){
               topSecondList.remove("请选择");
               topSecondList.clear();
               topSecondList.add("请选择");
               leftAdapter.setNewData(leftList);
               chooseList.clear();
           }else{
               // Removes every crumb from the tapped position on, last first, then reopens that
               // level with a placeholder. E.g. [A, B, P] tapped at 1 becomes [A, P] and shows
               // chooseList[1].
               List<String> stringList = new ArrayList<>();
               for(int i = 0;i<topSecondList.size();i++){
                   if(i>=postion){
                       stringList.add(topSecondList.get(i));
                   }
               }
               for(int j = stringList.size()-1;j>=0;j--){
                   if(j<=topSecondList.size())
                   topSecondList.remove(stringList.get(j));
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toolbarRight:
                // Sends the last picked node, which may be a parent whose children were never
                // chosen.
                EventBus.getDefault().post(new EventWorkChooseArea(areaId,name));
                finish();
                break;

        }
    }

    /**
     * Loads the whole tree once. The top level becomes leftList, which a tap on the first crumb
     * restores, and also chooseList[0]. An empty or failed response leaves the list empty.
     */
    void getArea() {
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.area_tree(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    leftList = JSONArray.parseArray(result,JSONObject.class);
                    leftAdapter.setNewData(leftList);
                    chooseList.put(0,leftList);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

}
