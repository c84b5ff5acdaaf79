/*
 * Lists past reports as a report time and report type name per row. A tap on a row passes the
 * record and its position to the listener set through setOnClickItemListener.
 */
package com.dratelix.rudez.npmarket.adapter.inspector;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

public class InspectorReportHistoryAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context context;

    public InspectorReportHistoryAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_report_time, item.getString("reportTime"));
        helper.setText(R.id.tv_report_type, item.getString("reportTypeName"));
        // onClickItemListener has no null check, so setOnClickItemListener must run before any row
        // can be tapped.
        helper.itemView.setOnClickListener(t -> {
                    onClickItemListener.onItemClick(item, helper.getPosition());
                }
        );

    }

    public void setOnClickItemListener(OnItemClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    OnItemClickItemListener onClickItemListener;
}
