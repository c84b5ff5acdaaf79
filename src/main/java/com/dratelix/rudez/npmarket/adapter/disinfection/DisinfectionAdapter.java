/*
 * Binds disinfection records into rows with point name, area, date, creator and remark, plus a
 * photo grid when the record has files. Row taps go to an optional listener with the record and
 * its position. For photos, the files array becomes a list of path strings, joined by
 * MiscUtil.listToString and handed to a new DynamicGridAdapter on the row's grid.
 */
package com.dratelix.rudez.npmarket.adapter.disinfection;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class DisinfectionAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Activity activity;

    public DisinfectionAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        helper.setText(R.id.tv_name, item.getString("pointName"));
        // The raw areaName passes through MiscUtil.getArea before display.
        helper.setText(R.id.tv_area_name, MiscUtil.getArea(item.getString("areaName")));
        helper.setText(R.id.tv_disinfect_date, item.getString("disinfectDate"));

        helper.setText(R.id.tv_create_name, item.getString("createBy"));
        helper.setText(R.id.tv_remark, item.getString("remark"));

        helper.getView(R.id.ll_item).setOnClickListener(v -> {

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, helper.getPosition());
            }
        });
        //照片 - 有照片才显示
        JSONArray jsonArray = item.getJSONArray("files");
        List<JSONObject> jsonPic = null;
        List<String> picUrl = new ArrayList<>();
        // A missing or empty files array hides the photo block, so a recycled row does not show
        // another record's pictures.
        if (jsonArray == null || jsonArray.size() == 0) {
            helper.setGone(R.id.ll_pic, false);
        } else {
            helper.setGone(R.id.ll_pic, true);

            // The array is serialised and parsed back as a list of JSONObject so each file entry
            // can be read as an object, and each entry's path is collected in order.
            jsonPic = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
            for (JSONObject object : jsonPic) {
                picUrl.add(object.getString("path"));
            }
            MyGridView mgv_pic = helper.getView(R.id.mgv_pic);
            // A new grid adapter is built on every bind, with 78 passed as given.
            DynamicGridAdapter dGridViewAdapter = new DynamicGridAdapter(MiscUtil.listToString(picUrl), activity, 78);
            mgv_pic.setAdapter(dGridViewAdapter);
        }

    }

    OnItemClickItemListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
