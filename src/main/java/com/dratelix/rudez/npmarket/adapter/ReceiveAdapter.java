/*
 * Binds each received record of an application detail into a row with its time, receiving user and
 * remarks, printing "-" for a null time or user.
 */
package com.dratelix.rudez.npmarket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.ResApplyDetailObj;

public class ReceiveAdapter extends BaseQuickAdapter<ResApplyDetailObj.Received, BaseViewHolder> {

    public ReceiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResApplyDetailObj.Received item) {
        helper.setText(R.id.tv_receivedTime, item.createdDate == null ? "-" : item.createdDate);
        helper.setText(R.id.tv_receivedName, "领取人：" + (item.optionUser == null ? "-" : item.optionUser));
        helper.setText(R.id.tv_remark, item.remarks);
    }
}
