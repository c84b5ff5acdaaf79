/*
 * Shows each option string unchanged in the name view of its row, one row per string, in list
 * order.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;

/**
 * 工单操作选项
 */
public class WorkDialogOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Activity activity;

    public WorkDialogOptionAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
