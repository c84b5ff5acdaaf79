/*
 * Binds records showing name and area into a list where at most one can be ticked, holding the
 * choice as a ChooseData object. Each bind and each tap builds a fresh ChooseData from the item's
 * id, name, areaId and areaName and matches it against chooseList. Tapping the ticked row unticks
 * it; tapping another empties the list and adds the new one, then all rows redraw.
 */
package com.dratelix.rudez.npmarket.adapter.disinfection;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.model.ChooseData;
import com.dratelix.rudez.npmarket.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseSelectAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Holds zero or one ChooseData; public so callers can read the choice.
     */
    public List<ChooseData> chooseList = new ArrayList<>();
    Activity context;

    public ChooseSelectAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        helper.setText(R.id.tv_name, item.getString("name"));
        // The area name is written into the tv_phone view.
        helper.setText(R.id.tv_phone, item.getString("areaName"));


        ChooseData choose = new ChooseData();
        choose.setId(item.getString("id"));
        choose.setName(item.getString("name"));
        choose.setAreaId(item.getString("areaId"));
        choose.setAreaName(item.getString("areaName"));

        // The ChooseData is new on every bind, so contains and remove match through
        // ChooseData.equals rather than identity.
        if (chooseList.contains(choose)) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_ed);
        } else {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_un);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChooseData choose = new ChooseData();
                choose.setId(item.getString("id"));
                choose.setName(item.getString("name"));
                choose.setAreaId(item.getString("areaId"));
                choose.setAreaName(item.getString("areaName"));

                if (chooseList.contains(choose)) {
                    chooseList.remove(choose);
                } else {
                    chooseList.removeAll(chooseList);
                    chooseList.add(choose);
                }
                notifyDataSetChanged();
            }
        });

    }
}
