/*
 * Shows a list of JSON objects as rows that display each object's "name" string, and passes a row
 * click with the item and its position to the listener set through setOnItemClickItemListener.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

public class WorkTipAdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder> {

    Activity activity;

    public WorkTipAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity=activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_name,item.getString("name"));
        // setOnItemClickItemListener has to be called before any row is clicked, because this
        // handler calls the listener without checking it.
        helper.getView(R.id.ll_item).setOnClickListener(v->{
            onClickListener.onItemClick(item,helper.getPosition());
        });
    }

    OnItemClickItemListener onClickListener;

    public void setOnItemClickItemListener(OnItemClickItemListener onClickListener){
        this.onClickListener=onClickListener;
    }
}
