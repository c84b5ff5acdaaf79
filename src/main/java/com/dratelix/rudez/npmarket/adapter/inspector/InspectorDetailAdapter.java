/*
 * Shows one goods line per record: the name and origin with surrounding whitespace trimmed, and
 * the weight followed by " KG".
 */
package com.dratelix.rudez.npmarket.adapter.inspector;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;

public class InspectorDetailAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context context;

    public InspectorDetailAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_goodsName, item.getString("goodsName").trim());
        helper.setText(R.id.tv_goodsFrom, item.getString("goodsFrom").trim());
        // A missing weight shows as "0.0 KG", and a present value is shown unchanged, for example
        // "12.5" becomes "12.5 KG". goodsName and goodsFrom must be present, since trim is called
        // on them.
        helper.setText(R.id.tv_goodsWeight, (item.getString("goodsWeight") == null ? "0.0" : item.getString("goodsWeight")) + " KG");
    }
}
