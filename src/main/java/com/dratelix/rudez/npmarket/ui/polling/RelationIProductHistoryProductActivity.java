/*
 * Lists the sale detail items of one history record, which come as a JSON string in the intent,
 * not from the server. initEventAndData reads json and shopName, puts the shop name in the toolbar
 * and hides the button bar and the shop-name header of the shared list layout. It then calls
 * getRemData, which parses the string into the adapter and switches the no-data view.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.RelationIProductAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.sqlite.entity.SaleDetailTable;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class RelationIProductHistoryProductActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    RelationIProductAdapter adapter;

    /**
     * JSON array of sale details placed in the intent by RelationIProductHistoryActivity;
     * getRemData parses it into SaleDetailTable objects.
     */
    String json;
    String shopName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            json = bundle.getString("json");
            shopName = bundle.getString("shopName");
        }
        setToolBar(view_toolbar, shopName);
        // The shared activity_common_list layout has a button bar and a shop-name header that this
        // screen hides.
        ll_button.setVisibility(View.GONE);
        tv_shop_name.setVisibility(View.GONE);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new RecycleViewDivider(
                this, 0, 10, getResources().getColor(R.color.bg_color)));
        adapter = new RelationIProductAdapter(R.layout.item_relation_iproduct, thisActivity);
        rv_list.setAdapter(adapter);
        getRemData();
    }

    void getRemData() {

        List<SaleDetailTable> list = JSONArray.parseArray(json, SaleDetailTable.class);
        adapter.setNewData(list);
        // The no-data view is shown only when the parsed list is empty.
        if (adapter.getData().size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }
}
