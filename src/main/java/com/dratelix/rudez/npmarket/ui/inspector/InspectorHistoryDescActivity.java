/*
 * Shows the detail of one check record, whose id comes from the "id" intent extra. Each onResume
 * calls getData, which fetches the record and fills the checker, time and description texts and
 * the two result icons. getData then builds the picture grid from the record's files. Also from
 * inside that success callback, getCheckStandard makes a second request for the standards of the
 * record's check type and lists only those the record names in checkErrorReasons. Failed requests
 * change nothing on screen.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorCheckAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class InspectorHistoryDescActivity extends BaseActivity {
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_common)
    TextView tv_common;
    @BindView(R.id.tv_urgent)
    TextView tv_urgent;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_common)
    ImageView iv_common;
    @BindView(R.id.iv_urgent)
    ImageView iv_urgent;
    @BindView(R.id.mgv_pic_view)
    MyGridView mgv_pic_view;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;

    /**
     * Lists the check standards the record ticked, as filtered in getCheckStandard.
     */
    InspectorCheckAdapter adapter;
    /**
     * Stays null when the intent has no extras, and a null id is then put into the detail request.
     */
    String id;
    DynamicGridAdapter dGridViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspector_history;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            id=bundle.getString("id");
        }
        initView();
    }

    void initView(){
        setToolBar(view_toolbar,"稽查历史详情");
        rv_list.setLayoutManager(new LinearLayoutManager(this));

        adapter=new InspectorCheckAdapter(R.layout.item_inspector_check,this,0);
        rv_list.setAdapter(adapter);
    }

    /**
     * Called on every onResume, so coming back to this screen fetches the record again and
     * overwrites everything shown.
     */
    void getData(){
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);

        HttpUtilNew.care_check_record_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if(MiscUtil.empty(result)) return;
                JSONObject jsonObject=JSONObject.parseObject(result);
                tv_user.setText(jsonObject.getString("checkerName"));
                tv_time.setText(jsonObject.getString("checkTime"));
                tv_desc.setText(jsonObject.getString("errorDesc"));

                setType(jsonObject.getString("checkResult"));

                // The checkItem of each reason becomes the filter that getCheckStandard applies to
                // the standard list.
                List<JSONObject> jsonObjectList=JSONArray.parseArray(jsonObject.getJSONArray("checkErrorReasons").toJSONString(),JSONObject.class);
                getCheckStandard(jsonObject.getString("checkTypeCode"),jsonObjectList);

                // A missing or unparsable "files" array throws inside this block and is caught,
                // leaving the grid as it was.
                try{
                    JSONArray fileArray=jsonObject.getJSONArray("files");
                    List<Files> files=JSONArray.parseArray(fileArray.toJSONString(),Files.class);
                    if(files.size()>0){ myGrid(files); }
                }catch (Exception e){
                    
                }
            }

            @Override
            public void onFailure(String error) {
                
            }
        });
    }

    /**
     * type must be non-null. "commonResult_1" gives iv_urgent the select_ed background; any other
     * value gives it to iv_common.
     */
    void setType(String type){
        if(type.equals("commonResult_1")){
            iv_common.setBackground(thisActivity.getResources().getDrawable(R.drawable.select_un));
            iv_urgent.setBackground(thisActivity.getResources().getDrawable(R.drawable.select_ed));
        }else{
            iv_common.setBackground(thisActivity.getResources().getDrawable(R.drawable.select_ed));
            iv_urgent.setBackground(thisActivity.getResources().getDrawable(R.drawable.select_un));
        }
    }

    /**
     * Sizes the grid first and then turns the file paths into a String array with
     * MiscUtil.listToString. The stream branch (API 24 and up) and the loop produce the same paths
     * in the same order.
     */
    void myGrid(List<Files> files){
        setMyGridView();

        if(files!=null){
            String[] picUrl;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                picUrl= MiscUtil.listToString(files.stream().map(t->t.getPath()).collect(Collectors.toList()));
            }else{
                List<String> list=new ArrayList<>();
                for(Files f:files){
                    list.add(f.getPath());
                }
                picUrl=MiscUtil.listToString(list);
            }
            // The grid adapter is only set when MiscUtil.empty reports the path array as
            // non-empty.
            if(!MiscUtil.empty(picUrl)) {
                dGridViewAdapter = new DynamicGridAdapter(picUrl, thisActivity, 78);
                mgv_pic_view.setAdapter(dGridViewAdapter);
            }
        }
    }

    /**
     * Fixes the grid at 243 dp wide, with three columns of 78 dp each. Example: at density 2.0 the
     * grid is 486 px and each column is 156 px; three columns use 234 dp and leave 9 dp unused.
     */
    void setMyGridView(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (78 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mgv_pic_view.setLayoutParams(params);
        mgv_pic_view.setColumnWidth(itemWidth);
        mgv_pic_view.setNumColumns(3);
    }

    /**
     * Loads the standard list for the record's check type and shows the ones the record ticked
     * (its checkErrorReasons). Empty replies leave the list unchanged.
     */
    void getCheckStandard(String checkTypeCode,List<JSONObject> chooseJson){
        // Duplicate reasons do no harm, because the list is only read with contains.
        List<String> chooses=new ArrayList<>();
        for(JSONObject object:chooseJson){
            chooses.add(object.getString("checkItem"));
        }

        Map<String,Object> map=new HashMap<>();
        map.put("checkTypeIdOrCode",checkTypeCode);

        HttpUtilNew.care_check_checkstandard_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if(MiscUtil.empty(result)) return;

                List<JSONObject> jsonObject= JSONArray.parseArray(result,JSONObject.class);
                List<JSONObject> chosen=new ArrayList<>();
                // Keeps the order of the standard list, not the order of the reasons. Reasons that
                // match no standard's checkItem are dropped, and if nothing matches the adapter is
                // set to an empty list.
                for(JSONObject o:jsonObject){
                    if(chooses.contains(o.getString("checkItem"))) chosen.add(o);
                }
                adapter.setNewData(chosen);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
}
