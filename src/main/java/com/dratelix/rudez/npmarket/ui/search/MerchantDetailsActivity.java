/*
 * Decodes the search row passed as JSON in the "data" extra into a merchant object with Gson and
 * shows its name, customer type id and stall name. The two RecyclerViews and the goods-name view
 * are bound but not filled in this class. The back icon finishes the screen.
 */
package com.dratelix.rudez.npmarket.ui.search;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.mvp.model.MerchantListObj;

/**
 * 商户详情 of a search row (extra "data", the row as JSON).
 */
public class MerchantDetailsActivity extends BaseActivity {

    @BindView(R.id.rv_booth)
    RecyclerView rv_booth;
    @BindView(R.id.rv_stock)
    RecyclerView rv_stock;
    @BindView(R.id.view_scroll)
    NestedScrollView view_scroll;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_merchantType)
    TextView tv_merchantType;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_details;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Gson yields null for a missing or empty extra, so the screen then keeps the layout's own
        // text.
        MerchantListObj.MerchantObj merchant = new Gson().fromJson(getIntent().getStringExtra("data"), MerchantListObj.MerchantObj.class);
        if (merchant == null) {
            return;
        }
        // The values are shown as received, so a null field clears that view's text.
        tv_name.setText(merchant.name);
        tv_merchantType.setText(merchant.custTypeId);
        tv_shopName.setText(merchant.shopStallsName);
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        // Back is the only click bound here.
        finish();
    }
}
