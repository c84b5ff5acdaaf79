/*
 * Renders a list of inspection-object rows from JSON, marking rows contained in jsonObjects with
 * check icons and a highlighted background, greying the title of rows that are done or excluded,
 * and forwarding taps on eligible rows to the registered listener. convert reads jsonObjects,
 * inspectObjectName and selected on every bind, so the caller sets them before the list redraws.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

import java.util.ArrayList;
import java.util.List;

public class PollingWayAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context context;
    /**
     * Rows whose object is in this list are drawn as chosen; the contains check relies on
     * JSONObject equals.
     */
    public List<JSONObject> jsonObjects = new ArrayList<>();
    Boolean isEdit = true;
    /**
     * Name of the current inspection object; rows with this name get a grey title and ignore taps.
     */
    public String inspectObjectName = "";
    public Boolean selected =false;

    public PollingWayAdapter(int layoutResId, Context context, Boolean isEdit) {
        super(layoutResId);
        this.context = context;
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject jsonObject) {
        if (jsonObjects.contains(jsonObject)) {
            helper.setVisible(R.id.iv_right, true);
            helper.setVisible(R.id.iv_right_g, true);
            helper.setBackgroundRes(R.id.fl_choose, R.drawable.shape_color_b8f0df);

        } else {
            helper.setGone(R.id.iv_right, false);
            helper.setGone(R.id.iv_right_g, false);
            helper.setBackgroundRes(R.id.fl_choose, R.drawable.shape_color_f8f8fa);

        }
        // Boolean.TRUE.equals treats a missing or null selected flag as false, so such a row
        // counts as not done.
        if(Boolean.TRUE.equals(jsonObject.getBoolean("selected"))){
            helper.setVisible(R.id.tv_result, true);

            helper.setTextColor(R.id.tv_title, context.getResources()
                    .getColor(R.color.gray_888888));
        }else{
            helper.setGone(R.id.tv_result, false);
            if(inspectObjectName.equals(jsonObject.getString("inspectObjectName"))){

                helper.setTextColor(R.id.tv_title, context.getResources()
                        .getColor(R.color.gray_888888));
            }else{
                // In this branch the name already differs, so the title is grey whenever the
                // adapter-wide selected is true; for example, selected false, current name A and a
                // row B with no flag gives a black title.
                if(selected && !inspectObjectName.equals(jsonObject.getString("inspectObjectName"))){
                    helper.setTextColor(R.id.tv_title, context.getResources()
                            .getColor(R.color.gray_888888));
                }else{
                    helper.setTextColor(R.id.tv_title, context.getResources()
                            .getColor(R.color.black));
                }

            }
        }

        helper.setText(R.id.tv_title, jsonObject.getString("inspectObjectName"));

        helper.itemView.setOnClickListener(v -> {
            // A tap reaches the listener only in edit mode, on a row whose name differs from
            // inspectObjectName and whose selected flag is null or false; the listener is called
            // without a null check, so it must be set before such a tap.
            if (isEdit && !inspectObjectName.equals(jsonObject.getString("inspectObjectName")) &&(jsonObject.getBoolean("selected")== null || !jsonObject.getBoolean("selected"))
                   && !(selected && inspectObjectName.equals(jsonObject.getString("inspectObjectName"))) ) {
                onItemClickListener.onItemClick(jsonObject, helper.getPosition());
            }
        });
    }

    OnItemClickItemListener onItemClickListener;

    public void setOnClickItemListener(OnItemClickItemListener onclickListener) {
        this.onItemClickListener = onclickListener;
    }

}
