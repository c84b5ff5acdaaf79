/*
 * Lists the times a resource was collected, one row per record. Name, department and time show "-"
 * when null. The quantity uses the unit given to the constructor.
 */
package com.dratelix.rudez.npmarket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.ResBookDetailsObj;

public class ResReceivedAdapter extends BaseQuickAdapter<ResBookDetailsObj.Received, BaseViewHolder> {

    String unit;

    public ResReceivedAdapter(int layoutResId, String unit) {
        super(layoutResId);
        this.unit = unit;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResBookDetailsObj.Received item) {
        helper.setText(R.id.tv_name, item.applyUserName==null?"-":item.applyUserName);
        // The unit is added only when resourceNum is not null, so a missing quantity shows "-"
        // alone. For example, 3 with "pcs" gives "3pcs".
        helper.setText(R.id.tv_num, "领用"+(item.resourceNum == null ? "-" : item.resourceNum + unit));
        helper.setText(R.id.tv_dept,"所属部门:"+(item.department ==null? "-" : item.department));
        helper.setText(R.id.tv_time, "领取时间:" + (item.createdDate == null ? "-" : item.createdDate));
    }
}
