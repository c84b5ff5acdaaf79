/*
 * Lists JSON options by name and lets the user toggle any number of them. Chosen names are kept in
 * the public chooses list, where the caller can read them, and chosen rows show a highlight text
 * color.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;

import java.util.ArrayList;
import java.util.List;

public class RelationStallOptionAdapter  extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context context;
    /**
     * Matching is by name, so two options with the same name are chosen and cleared together.
     */
    public List<String> chooses = new ArrayList<>();

    public RelationStallOptionAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject jsonObject) {
        if(chooses.contains(jsonObject.getString("name"))){
            helper.setTextColor(R.id.tv_name, context.getResources()
                    .getColor(R.color.color_23C993));
        }else{
            helper.setTextColor(R.id.tv_name, context.getResources()
                    .getColor(R.color.color_7D7D87));
        }
        helper.setText(R.id.tv_name, jsonObject.getString("name"));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap adds the name, and a repeat tap removes it again.
                if (!chooses.remove(jsonObject.getString("name"))) {
                    chooses.add(jsonObject.getString("name"));
                }
                // Redraws every row so that the color set in convert reflects the new contents of
                // chooses.
                notifyDataSetChanged();
            }
        });
    }
}
