/*
 * Lists JSON records by a name field with a fixed suffix and hands each tapped record to a
 * listener; clear empties the list.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

public class RelationFDAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context context;

    public RelationFDAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject jsonObject) {
        // A missing punishFromName makes the concatenation read "null" before the suffix.
        helper.setText(R.id.tv_title, jsonObject.getString("punishFromName")+"罚款单");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped record and its current adapter position go to the listener, which is
                // called without a null check, so setOnItemClickListener has to run first.
                onItemClickListener.onItemClick(jsonObject, helper.getPosition());
            }
        });

    }

    /**
     * 清除所有项目
     */
    public void clear() {
        // Empties the backing data and redraws the whole list, so no stale rows stay on screen.
        mData.clear();
        notifyDataSetChanged();
    }
    OnItemClickItemListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickItemListener onclickListener) {
        this.onItemClickListener = onclickListener;
    }
}
