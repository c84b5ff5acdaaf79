/*
 * Lists entries of one kind, picked by the type code, each with its own icon and the JSON key that
 * holds its title. Selection is single-choice: a tap stores the row index, passes the item and
 * index to the listener and redraws all rows, so only that row is drawn dark.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

public class PollingLeftMoreAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    OnItemClickItemListener onItemClickListener;

    Context context;
    /**
     * Starts at -1, so no row is highlighted before the first tap; unlike PollingLeftAdapter, each
     * instance keeps its own selection.
     */
    public int chooseIndex = -1;
    public int type = 0;//0 是区域，1是设备，2是门店，3是点位

    public PollingLeftMoreAdapter(int layoutResId, Context context, int type) {
        super(layoutResId);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        if (chooseIndex == helper.getPosition()) {
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_222222));
        } else {
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_888888));
        }
        // Type 0 reads "name" and shows the more arrow only with children; 1 reads "name", 2
        // "stallName" and 3 "sceneName", all without the arrow. Any other value leaves the icon
        // and title as the recycled view had them.
        switch (type) {
            case 0:
                helper.setBackgroundRes(R.id.iv_top, R.mipmap.icon_area);
                helper.setText(R.id.tv_title, item.getString("name"));
                // The arrow needs a children array that is both present and non-empty; a missing
                // key or an empty array hides it.
                if (item.getJSONArray("children") != null && item.getJSONArray("children").size() > 0) {
                    helper.setVisible(R.id.iv_more, true);
                } else {
                    helper.setGone(R.id.iv_more, false);
                }
                break;
            case 1:
                helper.setGone(R.id.iv_more, false);
                helper.setBackgroundRes(R.id.iv_top, R.mipmap.icon_device);
                helper.setText(R.id.tv_title, item.getString("name"));
                break;
            case 2:
                helper.setGone(R.id.iv_more, false);
                helper.setBackgroundRes(R.id.iv_top, R.mipmap.icon_stall);
                helper.setText(R.id.tv_title, item.getString("stallName"));
                break;
            case 3:
                helper.setGone(R.id.iv_more, false);
                helper.setBackgroundRes(R.id.iv_top, R.mipmap.icon_point);
                helper.setText(R.id.tv_title, item.getString("sceneName"));
                break;
        }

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
