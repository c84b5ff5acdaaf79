/*
 * Shows a numbered checklist whose rows can be ticked. chooseList holds the selected records, and
 * convert draws the checked or unchecked icon from membership in it. A tap toggles membership and
 * redraws every row. The owning screen reads chooseList for the result and may fill it in advance.
 */
package com.dratelix.rudez.npmarket.adapter.inspector;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;

import java.util.ArrayList;
import java.util.List;

public class InspectorCheckEditAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * contains and remove match records with JSONObject.equals, and the same list is changed by
     * row taps while convert reads it.
     */
    public List<JSONObject> chooseList = new ArrayList<>();
    int type = 0;
    Context context;

    public InspectorCheckEditAdapter(int layoutResId, Context context, int type) {
        super(layoutResId);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_name, (helper.getPosition() + 1) + "、" + item.getString("checkItem"));
        // The icon must be set in both branches, because a recycled view would otherwise keep the
        // previous row's icon.
        if (chooseList.contains(item)) {
            helper.getView(R.id.iv_choose).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.x_gou));

        } else {
            helper.getView(R.id.iv_choose).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.x_no));

        }
        // Tapping a row toggles its selection
        helper.itemView.setOnClickListener(t -> {
                    if (chooseList.contains(item)) {
                        chooseList.remove(item);
                    } else {
                        chooseList.add(item);
                    }
                    // Rebinds every row so each icon again matches chooseList after the toggle.
                    notifyDataSetChanged();
                }
        );

    }
}
