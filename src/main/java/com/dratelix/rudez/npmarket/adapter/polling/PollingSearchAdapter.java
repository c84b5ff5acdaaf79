/*
 * Lists JSON objects by their "name" field. Tapping a row reports only its position to the
 * OnClickListener set via setOnClickItemListener, then refreshes the whole list.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnClickListener;

public class PollingSearchAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    OnClickListener onItemClickListener;
    Context context;

    public PollingSearchAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {


        helper.setText(R.id.tv_name, item.getString("name"));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets only the position, so it must look up the row in the data
                // itself. convert keeps no selection state, so the refresh afterwards only shows
                // whatever the listener changed in the data.
                onItemClickListener.onItemClick(helper.getPosition());
                notifyDataSetChanged();
            }
        });

    }

    public void setOnClickItemListener(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
