/*
 * Lists point JSON objects by "pointName" and "pointTypeName". A tap passes the item and its
 * position to the OnItemClickItemListener set via setOnClickItemListener.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

public class PollingTaskTemAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    OnItemClickItemListener onItemClickListener;
    Context context;


    public PollingTaskTemAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_task, item.getString("pointName"));
        helper.setText(R.id.tv_type, item.getString("pointTypeName"));
        // The position is read at tap time, so it matches where the row currently sits.
        helper.itemView.setOnClickListener(t -> onItemClickListener.onItemClick(item, helper.getPosition()));
    }

    public void setOnClickItemListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
