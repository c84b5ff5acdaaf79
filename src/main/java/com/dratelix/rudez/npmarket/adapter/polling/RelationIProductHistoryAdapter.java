/*
 * Binds JSON history records to a list item, with one text field per record key: type, user name,
 * count and time.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;

public class RelationIProductHistoryAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context context;

    public RelationIProductHistoryAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject info) {
        helper.setText(R.id.tv_task_name, info.getString("collectType"));
        helper.setText(R.id.tv_user_name, info.getString("collectUserName"));
        // getInteger yields null when collectNum is absent, and String.valueOf then shows the text
        // "null".
        helper.setText(R.id.tv_count, String.valueOf(info.getInteger("collectNum")));
        helper.setText(R.id.tv_time, info.getString("collectTime"));
    }
}
