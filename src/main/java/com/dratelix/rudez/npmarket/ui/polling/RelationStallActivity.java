/*
 * Shows the stall-owner record for a shop in a one-item list beneath the shop name, loaded for the
 * first id in shopId. initEventAndData reads shopName and shopId, shows the loading dialog, sets
 * up the list and calls getStall. The success and failure callbacks both call isViewData and close
 * the dialog. isViewData then shows either the record with the shop name or the no-data view.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.RelationStallAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelationStallActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    String shopName;
    String shopId;
    RelationStallAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopName = bundle.getString("shopName");
            shopId = bundle.getString("shopId");
        }
        // The dialog shown here is closed only in getStall's request callbacks.
        LoadingDialogUtil.creatDefault(thisActivity).show();
        tv_shop_name.setText(shopName);
        setToolBar(view_toolbar, "档主信息");
        ll_button.setVisibility(View.GONE);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new RecycleViewDivider(
                this, 0, 10, getResources().getColor(R.color.bg_color)));
        adapter = new RelationStallAdapter(R.layout.item_relation_stall, thisActivity);
        rv_list.setAdapter(adapter);
        getStall();
    }

    /**
     * Shows the shop-name header only when the adapter holds a record; otherwise it shows the
     * no-data view in its place.
     */
    void isViewData() {
        if (adapter.getData().size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            tv_shop_name.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            tv_shop_name.setVisibility(View.GONE);
        }
    }

    void getStall() {
        if (shopId != null) {
            // Only the first of the comma-separated shop ids is queried
            String[] ids = shopId.split(",");
            Map<String, Object> map = new HashMap<>();
            // Example: a shopId of "12,34" sends only "12".
            map.put("shopId", ids[0]);
            HttpUtilNew.basic_shop_boss_list(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    if (!MiscUtil.empty(result)) {
                        // The response is one object, wrapped in a one-item list because the
                        // adapter takes a list.
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        List<JSONObject> list = new ArrayList<>();
                        list.add(jsonObject);
                        adapter.setNewData(list);
                    }
                    // Also runs after an empty result, when nothing was set, so the no-data view
                    // appears.
                    isViewData();
                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String ex) {
                    // On failure the adapter keeps what it held, which on the first load is
                    // nothing, so the no-data view is shown.
                    isViewData();
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        }
    }
}
