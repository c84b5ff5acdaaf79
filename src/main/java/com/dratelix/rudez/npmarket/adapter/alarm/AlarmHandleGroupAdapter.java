/*
 * Multi-select list of handling groups, where each row shows groupName and a checked or unchecked
 * icon. Tapping a row toggles its JSONObject in chooseList, which uses equals for membership, then
 * redraws every row so the icons follow the selection. Callers read chooseList for the chosen
 * groups.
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

public class AlarmHandleGroupAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Selected group objects in tap order; a second tap removes a group.
     */
    public List<JSONObject> chooseList = new ArrayList<>();
    Context context;

    public AlarmHandleGroupAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_name, item.getString("groupName"));
        if (chooseList.contains(item)) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_gou);
        } else {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_no);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseList.contains(item)) {
                    chooseList.remove(item);
                } else {
                    chooseList.add(item);
                }
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Empties the displayed rows only; chooseList keeps its entries, so clear it separately to
     * drop the selection.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

}
