/*
 * Binds sale-detail table rows to a list item, showing goods name, goods address, price and deal
 * quantity.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.sqlite.entity.SaleDetailTable;

public class RelationIProductAdapter extends BaseQuickAdapter<SaleDetailTable, BaseViewHolder> {
    Context context;

    public RelationIProductAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SaleDetailTable info) {
        helper.setText(R.id.tv_name, info.getGoodsName());
        helper.setText(R.id.tv_address, info.getGoodsAddr());
        // Price and quantity pass through String.valueOf, so the text setter receives a string
        // rather than a number.
        helper.setText(R.id.tv_price, String.valueOf(info.getGoodsPrice()));
        helper.setText(R.id.tv_weight, String.valueOf(info.getDealNum()));
    }
}
