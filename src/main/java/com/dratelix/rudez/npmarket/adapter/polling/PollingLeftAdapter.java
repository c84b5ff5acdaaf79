/*
 * Lists category entries by their typeName, with the selected row in the dark colour and the
 * others in grey; tapping a row makes it the selection, passes the item and position to the
 * listener and redraws every row.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

public class PollingLeftAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    OnItemClickItemListener onItemClickListener;
    Context context;
    /**
     * Static, so the selection is shared by every instance of this adapter; it starts at 0, so the
     * first row looks selected before any tap.
     */
    public static int chooseIndex = 0;

    public PollingLeftAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        if (chooseIndex == helper.getPosition()) {
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_222222));
        } else {
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_888888));
        }
        helper.setText(R.id.tv_title, item.getString("typeName"));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseIndex = helper.getPosition();
                // The listener must be set before the first tap, since it is called without a null
                // check.
                onItemClickListener.onItemClick(item, chooseIndex);
                notifyDataSetChanged();
            }
        });

    }


    public void setOnClickItemListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
