/*
 * Binds stall configuration rows to a list item, showing name, area and count.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.sqlite.entity.StallConfigTable;

public class RelationStallConfigAdapter extends BaseQuickAdapter<StallConfigTable, BaseViewHolder> {
    Context context;

    public RelationStallConfigAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StallConfigTable info) {
        helper.setText(R.id.tv_name, info.getName());
        // Area and count are converted with String.valueOf, so they are set as text.
        helper.setText(R.id.tv_area, String.valueOf(info.getArea()));
        helper.setText(R.id.tv_count, String.valueOf(info.getNum()));

    }
}
