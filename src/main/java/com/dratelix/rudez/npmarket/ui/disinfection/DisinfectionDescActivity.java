/*
 * Shows one disinfection record that arrives as JSON text in the "json" intent extra.
 * initEventAndData reads the extra, sets the toolbar title, sizes the picture grid and then fills
 * the screen through getDetail. getDetail parses the stored string into the text views and, when
 * the record has a "files" array, into a grid of image paths. The grid is sized in setMyGridView
 * before getDetail attaches its adapter.
 */
package com.dratelix.rudez.npmarket.ui.disinfection;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class DisinfectionDescActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_area_name)
    TextView tv_area_name;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_remark_name)
    TextView tv_remark_name;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;

    /**
     * Serialized record from the list screen, which builds it with JSONObject.toJSONString. It is
     * only parsed later, in getDetail.
     */
    String json;
    DynamicGridAdapter dGridViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disinfection_desc;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            json = bundle.getString("json");
        }
        setToolBar(view_toolbar,"消杀详情");
        setMyGridView();
        getDetail();
    }


    /**
     * Copies five string fields of the record into their text views. The picture section is shown
     * only when a "files" array exists, so an empty array still shows it with no images. Each
     * entry's "path" is collected in order, joined by MiscUtil.listToString and handed to
     * DynamicGridAdapter.
     */
    void getDetail(){
        JSONObject jsonObject = JSONObject.parseObject(json);
        tv_point.setText(jsonObject.getString("pointName"));
        tv_area_name.setText(jsonObject.getString("areaName"));
        tv_remark.setText(jsonObject.getString("remark"));
        tv_create_time.setText(jsonObject.getString("disinfectDate"));
        tv_user.setText(jsonObject.getString("createBy"));
        JSONArray jsonArray = jsonObject.getJSONArray("files");
        if(jsonArray!=null){
            // Re-parses the array's own JSON text so that each element can be read as a
            // JSONObject.
            List<JSONObject> jsonPic = JSONArray.parseArray(jsonArray.toJSONString(),JSONObject.class);
            List<String> picUrl = new ArrayList<>();
            for(JSONObject object : jsonPic){
                picUrl.add(object.getString("path"));
            }
            // 78 is the same value used as the column width in setMyGridView.
            dGridViewAdapter = new DynamicGridAdapter(MiscUtil.listToString(picUrl), thisActivity, 78);
            mgv_pic.setAdapter(dGridViewAdapter);
            ll_pic.setVisibility(View.VISIBLE);
        }else{
            ll_pic.setVisibility(View.GONE);
        }
    }

    /**
     * Fixes the grid at 243dp wide, with 78dp columns and 3 columns, converting dp to pixels with
     * the display density. For example, at density 2.0 the grid is 486px wide and each column is
     * 156px. The three columns then take 468px, leaving 18px between them.
     */
    void setMyGridView(){
        int shang = 78;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (shang * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mgv_pic.setLayoutParams(params); // 设置GirdView布局参数
        mgv_pic.setColumnWidth(itemWidth); // 设置列表项宽
        mgv_pic.setNumColumns(3); // 设置列数量

    }

}
