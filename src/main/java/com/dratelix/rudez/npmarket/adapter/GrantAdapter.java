/*
 * Binds each grant record of an application detail into one row showing its time, issuing user,
 * quantity and remarks.
 */
package com.dratelix.rudez.npmarket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.ResApplyDetailObj;

public class GrantAdapter extends BaseQuickAdapter<ResApplyDetailObj.Grant, BaseViewHolder> {

    public GrantAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResApplyDetailObj.Grant item) {
        // A null time or user is shown as "-", and grantNum is appended to its label as it stands.
        helper.setText(R.id.tv_grantTime, item.createdDate == null ? "-" : item.createdDate);
        helper.setText(R.id.tv_grantName, "发放人：" + (item.optionUser == null ? "-" : item.optionUser));
        helper.setText(R.id.tv_grantNum, "发放数量：" + item.grantNum);
        helper.setText(R.id.tv_remark, item.remarks);
    }
}
