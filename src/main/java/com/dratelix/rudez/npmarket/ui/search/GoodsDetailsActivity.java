/*
 * Decodes the search row passed as JSON in the "data" extra with Gson into a goods detail object
 * and shows its name, alias, type, price, merchant and stall. The price is feeH with an optional
 * unit appended. The back icon is the only click and finishes the screen.
 */
package com.dratelix.rudez.npmarket.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.mvp.model.GoodsDetail;

/**
 * 商品详情 of a search row (extra "data", the row as JSON).
 */
public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.tv_nikeName)
    TextView tv_nikeName;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_merchantName)
    TextView tv_merchantName;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The row was serialized from the list model and is parsed here into GoodsDetail, so only
        // fields whose names match are filled; a missing extra yields null.
        GoodsDetail goods = new Gson().fromJson(getIntent().getStringExtra("data"), GoodsDetail.class);
        if (goods == null) {
            return;
        }
        tv_goodsName.setText(goods.offerName);
        tv_nikeName.setText(goods.offerAlias);
        tv_type.setText(goods.offerType);
        // For example, feeH 12.5 with unit "kg" shows "12.5kg"; a null unit shows "12.5", and a
        // null feeH shows an empty price even if a unit is set.
        tv_price.setText(goods.feeH == null ? "" : goods.feeH + (goods.unit == null ? "" : goods.unit));
        tv_merchantName.setText(goods.custName);
        tv_shopName.setText(goods.shopStallsName);
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        // img_back is the only view bound here, so no id check is needed.
        finish();
    }
}
