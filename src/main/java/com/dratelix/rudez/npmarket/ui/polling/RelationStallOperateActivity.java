/*
 * Shows the sale-direction options for one shop as a three-column grid and marks the ones the shop
 * already has. When the screen is opened for editing, it also lets the user submit the chosen
 * codes. initEventAndData reads the intent extras, builds the grid and calls getAllData. That
 * method loads the option list from the dictionary request for type code "saleDirect". Its success
 * callback then calls getData, which fetches the shop's stored values and writes them into the
 * adapter's chooses list. postData reads that same list when the submit button is pressed.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.RelationStallOptionAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.Constants;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelationStallOperateActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Read from the intent extras. shopId keys both the stored-value request and the submit, and
     * shopName is shown above the grid and also submitted.
     */
    String shopId;
    String shopName;
    /**
     * Decides whether tv_ok is shown, and tv_ok is the only click that reaches postData.
     */
    Boolean isEdit;
    /**
     * Its chooses list is shared state: getData replaces it with the shop's stored codes, and
     * postData sends it.
     */
    RelationStallOptionAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("shopId");
            shopName = bundle.getString("shopName");
            isEdit = bundle.getBoolean("isEdit");
        }
        // This dialog is closed by the success and failure callbacks in getAllData.
        LoadingDialogUtil.creatDefault(thisActivity).show();
        setToolBar(view_toolbar,"档主销售方向");
        tv_shop_name.setText(shopName);
        tv_ok.setText("提交");
        // Three options per row.
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        // Divider of size 26 in white, drawn to match the white list background set just below.
        rv_list.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.VERTICAL, 26, getResources().getColor(R.color.white)));

        rv_list.setBackgroundColor(getResources().getColor(R.color.white));

        adapter = new RelationStallOptionAdapter(R.layout.item_relation_stall_operate, thisActivity);

        rv_list.setAdapter(adapter);

        // Starts the chained load. Option rows arrive first, then getData fills chooses, so the
        // marks are redrawn over an already populated grid.
        getAllData();

        if(isEdit){
            tv_ok.setVisibility(View.VISIBLE);
        }else {
            tv_ok.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                postData();
                break;
        }
    }

    /**
     * Shows the empty view and hides the shop name when the adapter has no rows, and does the
     * reverse otherwise. It runs after the option request whether that request succeeds or fails.
     */
    void isViewData(){
        if(adapter.getData().size() > 0){
            ll_no_data.setVisibility(View.GONE);
            tv_shop_name.setVisibility(View.VISIBLE);
        }else {
            ll_no_data.setVisibility(View.VISIBLE);
            tv_shop_name.setVisibility(View.GONE);
        }
    }

    void getAllData(){
        Map<String, Object> map = new HashMap<>();
        map.put("typeCode","saleDirect");
        HttpUtilNew.dict_datas_graph(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty result leaves the adapter rows untouched, so on the first load
                // isViewData then shows the empty view.
                if(!MiscUtil.empty(result)){
                    List<JSONObject> list = JSONArray.parseArray(result,JSONObject.class);
                    adapter.setNewData(list);
                }
                isViewData();
                // Stored values are fetched only after a successful option load. If the option
                // request fails, chooses keeps whatever the adapter started with.
                getData();
                LoadingDialogUtil.closeLoadingDialog();
             }
            @Override
            public void onFailure(String result) {
                isViewData();
                LoadingDialogUtil.closeLoadingDialog();
               }
        });
    }

    void getData(){
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId",shopId);
        HttpUtilNew.stall_direct_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // Each returned record carries a saleDirect string. Each one is passed through
                // MiscUtil.strToList with a comma separator, and the pieces are appended in order.
                // For example, records "A,B" and "C" give [A, B, C]. Repeats across records are
                // kept, and a record whose piece list comes back null adds nothing.
                List<JSONObject> list = JSONArray.parseArray(result,JSONObject.class);
                List<String> types = new ArrayList<>();
                if(list != null){
                    for(JSONObject object : list){
                        List<String> _types = MiscUtil.strToList(object.getString("saleDirect"),",");
                        if(_types != null){
                            types.addAll(_types);
                        }
                    }
                }
                // Replaced as a whole rather than merged, then the grid is redrawn so the marks
                // follow the new list.
                adapter.chooses = types;
                adapter.notifyDataSetChanged();
             }
            @Override
            public void onFailure(String result) {
               }
        });
    }
    void postData(){
        // Submitting with nothing chosen only shows a tip and sends no request.
        if(adapter.chooses.size()==0) {
            MiscUtil.tip(this,"没有添加销售方向");
            return;
        }else {
            LoadingDialogUtil.creatDefault(thisActivity).show();
            Map<String, Object> map = new HashMap<>();
            // bossId, collectTime and id are sent as empty strings.
            map.put("bossId", "");
            map.put("collectTime", "");
            map.put("collectType", Constants.taskName);
            map.put("collectUserId", PrefsHelper.getInstance().getUserId());
            map.put("id", "");
            map.put("infoFrom", "APP");
            map.put("inspectObjectId", shopId);
            // Falls back to the current time in milliseconds as a string when
            // Constants.inspectRecordId is empty. A clock value of 1700000000000 would be sent as
            // "1700000000000".
            map.put("inspectRecordId", MiscUtil.empty(Constants.inspectRecordId)?System.currentTimeMillis()+"":Constants.inspectRecordId);
            // The chosen codes are sent as one string built by MiscUtil.listToStr with a comma
            // separator.
            map.put("saleDirect",MiscUtil.listToStr(adapter.chooses,","));
            map.put("shopId", shopId);
            map.put("shopName", shopName);
            HttpUtilNew.stall_direct_add(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialogUtil.closeLoadingDialog();
                    MiscUtil.tip(thisActivity, "添加成功");
                    // The screen closes only on success.
                    finish();
                }

                @Override
                public void onFailure(String result) {
                }
            });
        }

    }
}
