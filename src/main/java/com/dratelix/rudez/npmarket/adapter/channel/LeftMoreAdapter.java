/*
 * Binds a list of named areas where the tapped row is highlighted and reported to a listener.
 * chooseIndex keeps the tapped position; each bind compares it with the row's position to pick the
 * dark or grey title colour. A click updates it, calls the listener, then redraws every row so the
 * old highlight clears. Rows whose children array is non-empty show a more arrow.
 */
package com.dratelix.rudez.npmarket.adapter.channel;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

/**
 * 更多
 */

public class LeftMoreAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context context;
    public int type;
    /**
     * -1 means no row is highlighted; public so callers can reset or preset it.
     */
    public int chooseIndex = -1;

    public LeftMoreAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {


        if (chooseIndex == helper.getPosition()) {

            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_222222));
        } else {
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_888888));
        }


        helper.setBackgroundRes(R.id.iv_top, R.mipmap.icon_area);

        helper.setText(R.id.tv_title, item.getString("Name"));

        // A null or empty children array hides the arrow entirely.
        if (item.getJSONArray("children") != null && item.getJSONArray("children").size() > 0) {
            helper.setVisible(R.id.iv_more, true);
        } else {
            helper.setGone(R.id.iv_more, false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chooseIndex = helper.getPosition();

                // The listener is called before the redraw and has no null check, so it must be
                // set before any tap.
                onItemClickListener.onItemClick(item, chooseIndex);

                notifyDataSetChanged();
            }
        });
    }

    OnItemClickItemListener onItemClickListener;

    public void setOnClickItemListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
