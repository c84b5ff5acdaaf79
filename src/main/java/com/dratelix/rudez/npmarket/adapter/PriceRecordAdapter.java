/*
 * Fills each price record row with the product name, the customer and producing area, the three
 * prices with their unit, and the time, and sends delete taps to the adapter's item-child click
 * listener.
 */
package com.dratelix.rudez.npmarket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.PriceRecordObj;

/**
 * 采价记录列表
 */
public class PriceRecordAdapter extends BaseQuickAdapter<PriceRecordObj.Record, BaseViewHolder> {

    public PriceRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceRecordObj.Record item) {
        helper.setText(R.id.tv_name, item.offerName);
        helper.setText(R.id.tv_client, item.custName + "  " + item.productAreaName);
        // For example maxPrice 12, midPrice 10, minPrice 8 and unit kg give "高12 中10 低8 kg"; a
        // null field appears as the text null.
        helper.setText(R.id.tv_price, "高" + item.maxPrice + " 中" + item.midPrice + " 低" + item.minPrice + " " + item.unit);
        helper.setText(R.id.tv_time, item.createdDate);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
