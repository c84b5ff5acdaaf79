/*
 * Shows JSON objects as tabs by their "name" field, marking the selected tab with a coloured
 * underline view and dark text while the others get a white line and grey text. The selected index
 * is stored per instance in chooseIndex. A tap updates it, reports the item and index, then
 * rebinds all rows so the old and new tabs both repaint.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

public class PollingTopAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    OnItemClickItemListener onItemClickListener;
    /**
     * Starts at 0, so the first tab is selected until a tap. It is per instance, so separate
     * adapters keep separate selections, and the host may set it and then refresh to move the
     * highlight.
     */
    public int chooseIndex = 0;
    Context context;


    public PollingTopAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        // The check compares the bound position with chooseIndex, so exactly one position is
        // styled as selected.
        if (chooseIndex == helper.getPosition()) {
            helper.setBackgroundColor(R.id.v_line, context.getResources().getColor(R.color.color_23C993));
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_222222));
        } else {
            helper.setBackgroundColor(R.id.v_line, context.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_888888));
        }
        helper.setText(R.id.tv_title, item.getString("name"));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is saved before the listener call and the refresh, so the listener
                // receives the new value and the rebind uses it.
                chooseIndex = helper.getPosition();
                onItemClickListener.onItemClick(item, chooseIndex);
                notifyDataSetChanged();
            }
        });

    }

    public void setOnClickItemListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
