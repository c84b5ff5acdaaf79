/*
 * Shows a read-only numbered checklist: each row's text is its 1-based position followed by the
 * record's checkItem, and every row gets the same checked icon. Only context is read, to load that
 * drawable; type is stored but not used here.
 */
package com.dratelix.rudez.npmarket.adapter.inspector;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;

public class InspectorCheckAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    int type = 0;
    Context context;

    public InspectorCheckAdapter(int layoutResId, Context context, int type) {
        super(layoutResId);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper,JSONObject item) {
        // Example: the row at position 0 with checkItem "A" shows "1、A".
        helper.setText(R.id.tv_name, (helper.getPosition() + 1) + "、" + item.getString("checkItem"));
        helper.getView(R.id.iv_choose).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.x_gou));

    }
}
