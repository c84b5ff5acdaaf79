/*
 * Lists the stock-in records of one resource. Name, brand, supplier and time show "-" when null.
 * The quantity takes the unit given to the constructor, and the same unit is used for every row.
 */
package com.dratelix.rudez.npmarket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.ResBookDetailsObj;

public class ResPutawayAdapter extends BaseQuickAdapter<ResBookDetailsObj.Putaway, BaseViewHolder> {


    /**
     * Added after each storageNum; for example 30 with unit "box" shows the label followed by
     * "30box".
     */
    String unit;

    public ResPutawayAdapter(int layoutResId, String unit) {
        super(layoutResId);
        this.unit = unit;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResBookDetailsObj.Putaway item) {
        helper.setText(R.id.tv_name, item.userName == null ? "-" : item.userName);
        helper.setText(R.id.tv_num, "入库" + item.storageNum + unit);

        helper.setText(R.id.tv_brand, "品牌：" + (item.brand == null ? "-" : item.brand));
        helper.setText(R.id.tv_company, "供应商：" + (item.supplier == null ? "-" : item.supplier));

        helper.setText(R.id.tv_time, "入库时间：" + (item.createdDate == null ? "-" : item.createdDate));
    }
}
