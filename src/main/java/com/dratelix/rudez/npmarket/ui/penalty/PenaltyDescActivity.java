/*
 * Shows one record's detail, fetched by the "id" extra. initView sets the title, prepares the item
 * list and opens the loading dialog. initData then requests the record, and setData fills the text
 * fields and gives the punishDetail array to the adapter. setData also builds the picture grid
 * from files when there are any, then closes the dialog. The dialog opens before the request so it
 * covers the wait.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.penalty.PenaltyCheckAdapter;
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

public class PenaltyDescActivity extends BaseActivity{

    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_own)
    TextView tv_own;
    @BindView(R.id.tv_option_user)
    TextView tv_option_user;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.tv_rel_task)
    TextView tv_rel_task;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.mgv_pic_view)
    MyGridView mgv_pic_view;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    PenaltyCheckAdapter adapter;
    DynamicGridAdapter dGridViewAdapter;

    /**
     * Stays null when the intent has no extras, and is sent as is in the request.
     */
    String id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_penalty_detail;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        MiscUtil.initImage(getApplicationContext());
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            id=bundle.getString("id");
        }
        initView();
        initData();
    }
    void initView(){
        setToolBar(view_toolbar, "罚单详情");
        rv_list.setLayoutManager(new LinearLayoutManager(this));// 纵向
        rv_list.setHasFixedSize(true);
        adapter=new PenaltyCheckAdapter(R.layout.item_penalty_check,this);
        rv_list.setAdapter(adapter);
        LoadingDialogUtil.creatDefault(this).show();
    }

    void initData(){
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        HttpUtilNew.care_punish_record_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                setData(result);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    void setData(String result){
        JSONObject jsonObject = JSONObject.parseObject(result);
        tv_desc.setText(jsonObject.getString("punishDesc"));
        tv_own.setText(jsonObject.getString("punishObjectName"));
        tv_option_user.setText(jsonObject.getString("exeUserName"));
        tv_source.setText(jsonObject.getString("punishFromName"));
        tv_sum.setText(jsonObject.getString("punishTotal"));
        List<JSONObject> goods = JSONArray.parseArray(jsonObject.getJSONArray("punishDetail").toJSONString(), JSONObject.class);
        adapter.setNewData(goods);

        // getJSONArray returns null when files is absent, so toJSONString throws. The catch
        // swallows that, so the dialog below still closes and no grid is built.
        try{
            JSONArray fileArray = jsonObject.getJSONArray("files");
            List<Files> files = JSONArray.parseArray(fileArray.toJSONString(), Files.class);
            // With an empty array the grid keeps its layout size and gets no adapter.
            if(files.size()>0){
                myGrid(files);
            }
        }catch (Exception e){}

        LoadingDialogUtil.closeLoadingDialog();

    }
    void myGrid(List<Files> files) {
        setMyGridView();

        if (files != null) {
            String[] picUrl=null;
            // java.util.stream needs API level 24, so older devices collect the paths in a plain
            // loop; both branches build the same path list.
            if (Build.VERSION.SDK_INT >= 24) {
                picUrl=MiscUtil.listToString(files.stream().map(t->t.getPath()).collect(Collectors.toList()));
            } else {
                List<String> list = new ArrayList<String>();
                for (Files f : files){
                    list.add(f.getPath());
                }
                picUrl=MiscUtil.listToString(list);
            }
            // The grid gets an adapter only if MiscUtil.empty judges picUrl non-empty.
            if(!MiscUtil.empty(picUrl)){
                // 78 is the same dp figure that setMyGridView uses for the column width.
                dGridViewAdapter = new DynamicGridAdapter(picUrl, thisActivity, 78);
                mgv_pic_view.setAdapter(dGridViewAdapter);
            }
        }
    }

    /**
     * Fixes the grid to three columns in a 243 dp wide box with 78 dp columns, converting dp to
     * pixels by display density. Example: at density 2.0 the box is 486 px and each column is 156
     * px. Three columns take 234 dp, leaving 9 dp of the width.
     */
    void setMyGridView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int allWidth = (int) (243 * density);
        int itemWidth = (int) (78 * density);

        // These params are LinearLayout's type, so the grid's parent must be a LinearLayout for
        // them to apply.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mgv_pic_view.setLayoutParams(params);
        mgv_pic_view.setColumnWidth(itemWidth);
        mgv_pic_view.setNumColumns(3);
    }
}
