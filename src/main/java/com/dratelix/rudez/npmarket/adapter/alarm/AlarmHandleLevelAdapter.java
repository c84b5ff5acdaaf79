/*
 * Binds alarm handling levels into a list where at most one level can be ticked at a time. Each
 * bind shows the level name and picks the ticked or unticked drawable by whether the item is in
 * chooseList. Tapping a row updates chooseList and redraws every row so all icons stay in step.
 */
package com.dratelix.rudez.npmarket.adapter.alarm;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmHandleLevelAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Holds the chosen level, either empty or one entry, matched by JSONObject equals; public so
     * callers can read the choice.
     */
    public List<JSONObject> chooseList = new ArrayList<>();
    Context context;

    public AlarmHandleLevelAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {

        helper.setText(R.id.tv_name, item.getString("levelName"));
        if (chooseList.contains(item)) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_ed);
        } else {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_un);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen row unticks it, while tapping another first empties the list,
                // so the selection moves rather than grows.
                if (chooseList.contains(item)) {
                    chooseList.remove(item);
                } else {
                    chooseList.removeAll(chooseList);
                    chooseList.add(item);
                }
                notifyDataSetChanged();
            }
        });

    }

    /**
     * 清除数据
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
