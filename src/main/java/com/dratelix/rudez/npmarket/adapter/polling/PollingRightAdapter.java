/*
 * Lists JSON objects by their "standardName" field and marks one selected row with dark title
 * text, leaving the others grey. The selection lives in the static chooseIndex. That field is
 * shared by every instance of this adapter and keeps its value after an instance is gone. A tap
 * updates it, reports the item and new index, then rebinds all rows so both the old and new
 * selection repaint.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

public class PollingRightAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    OnItemClickItemListener onItemClickListener;
    Context context;
    /**
     * Static and starting at 0, so the first row is highlighted until a tap. A newly built adapter
     * starts with whatever index was chosen last unless the host resets it.
     */
    public static int chooseIndex = 0;


    public PollingRightAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {


        // The match is on the bound position, so only one row can be dark, namely the one at
        // chooseIndex.
        if (chooseIndex == helper.getPosition()) {
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_222222));
        } else {
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_888888));
        }
        helper.setText(R.id.tv_title, item.getString("standardName"));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before the listener call and the redraw. This way the
                // listener receives the new index, and the rebind from notifyDataSetChanged paints
                // the new row dark and the previous one grey.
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
