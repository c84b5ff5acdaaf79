/*
 * Binds one row per flat record, in which carNo, driver fields, shop name and goods all sit at the
 * top level. Risk level and count come from the public codes and counts lists through SPUtils,
 * keyed by carNo. A tap on the action view goes to the type listener together with type, and a tap
 * elsewhere on the row goes to the item listener.
 */
package com.dratelix.rudez.npmarket.adapter.inspector;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;
import com.dratelix.rudez.npmarket.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class InspectorInAdapter  extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * 0 selects the first action label, and every other value selects the second one.
     */
    int type =0;
    public List<JSONObject> counts = new ArrayList<>();
    public List<JSONObject> codes = new ArrayList<>();
    Activity activity;
    public InspectorInAdapter(int layoutResId, Activity activity, int type) {
        super(layoutResId);
        this.activity = activity;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper,JSONObject item) {
        helper.setText(R.id.tv_carNo, item.getString("carNo"));
        SPUtils.setInspector(activity, helper.getView(R.id.tv_level), SPUtils.setLevel(codes, item.getString("carNo")));
        helper.setText(R.id.tv_count, SPUtils.setCount(counts, item.getString("carNo")));
        helper.setText(R.id.tv_car_type, item.getString("carType"));
        helper.setText(R.id.tv_driver_name, item.getString("driverName"));
        helper.setText(R.id.tv_driver_phone, item.getString("driverPhone"));
        helper.setText(R.id.tv_report_point, item.getString("shopName"));
        // goods must be present, because toJSONString is called on it with no emptiness check. An
        // empty array gives an empty list of names.
        List<JSONObject> goods = JSONArray.parseArray(item.getJSONArray("goods").toJSONString(), JSONObject.class);
        List<String> strings = new ArrayList<>();
        if (goods != null) {
            for (JSONObject good : goods) {
                strings.add(good.getString("goodsName"));
            }
        }
        helper.setText(R.id.tv_type, MiscUtil.listToStr(strings, "，"));

        // Any nonzero type shows the second label, and that same type value is passed to the type
        // listener.
        if (type== 0) {
            helper.setText(R.id.tv_work, "收费稽查");
        } else {
            helper.setText(R.id.tv_work, "稽查罚款");
        }
        // Attached again on each bind so the lambda captures this row's record; the position is
        // read when the tap happens.
        helper.getView(R.id.tv_work).setOnClickListener(v -> {
            if(onClickItemTypeListener!=null){
                onClickItemTypeListener.onItemClick(item,    helper.getPosition(),type);
            }
        });
        // onItemClickListener has no null check here, so setOnItemClickListener must run before
        // rows can be tapped.
        helper.itemView.setOnClickListener(v -> {
                    onItemClickListener.onItemClick(item,    helper.getPosition());
                }
        );

    }


    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }

    OnClickItemTypeListener onClickItemTypeListener;

    public void setOnItemClickListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickItemListener onItemClickListener;

}
