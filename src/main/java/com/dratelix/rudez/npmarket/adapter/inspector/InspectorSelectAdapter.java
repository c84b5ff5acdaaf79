/*
 * Binds rows from records that nest vehicle and driver details under "purchaseReport" and lets the
 * user select at most one of them. Risk level and count come from this adapter's own codes and
 * counts lists, matched by row position rather than by carNo. The selection is kept as a
 * ChooseTask in chooseList, built from the record's id and plate number. Every tap rebuilds that
 * entry and redraws the whole list.
 */
package com.dratelix.rudez.npmarket.adapter.inspector;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.model.ChooseTask;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class InspectorSelectAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    /**
     * Holds zero or one entry, since a tap either removes the tapped entry or empties the list
     * before adding.
     */
    public List<ChooseTask> chooseList = new ArrayList<>();
    /**
     * counts and codes run parallel to the adapter's data: entry i belongs to the row at position
     * i, and rows past the end of either list fall back to defaults.
     */
    public List<Integer> counts = new ArrayList<>();
    public List<Integer> codes = new ArrayList<>();
    Activity activity;

    public InspectorSelectAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        JSONObject re = item.getJSONObject("purchaseReport");
        helper.setText(R.id.tv_carNo, re.getString("carNo"));
        SPUtils.setInspector(activity, helper.getView(R.id.tv_level), setLevel(helper.getPosition()));
        helper.setText(R.id.tv_count, setCount(helper.getPosition()));
        helper.setText(R.id.tv_car_type, re.getString("carType"));
        helper.setText(R.id.tv_driver_name, re.getString("driverName"));
        helper.setText(R.id.tv_driver_phone, re.getString("driverPhone"));
        helper.setText(R.id.tv_report_point, item.getString("shopName"));
        List<JSONObject> goods;
        if (!MiscUtil.empty(re.getJSONArray("goods"))) {
            goods = JSONArray.parseArray(re.getJSONArray("goods").toJSONString(), JSONObject.class);
            List<String> strings = new ArrayList<>();
            if (goods != null) {
                for (JSONObject good : goods) {
                    strings.add(good.getString("goodsName"));
                }
            }
            helper.setText(R.id.tv_type, MiscUtil.listToStr(strings, "，"));
        } else {
            helper.setText(R.id.tv_type, "");
        }
        ChooseTask task = new ChooseTask();
        // ID is the row's "id" and name its plate number, so the selection follows that row.
        task.setID(item.getString("id"));
        task.setName(re.getString("carNo"));
        // Membership is tested with a freshly built ChooseTask, so the result depends on how
        // ChooseTask compares instances.
        if (chooseList.contains(task)) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_ed);
        } else {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_un);
        }
        // Single selection: tapping the selected row clears it, any other row replaces the selection
        helper.itemView.setOnClickListener(v -> {
                    ChooseTask ch = new ChooseTask();
                    ch.setID(item.getString("id").toString());
                    ch.setName(re.getString("carNo"));
                    if (chooseList.contains(ch)) {
                        chooseList.remove(ch);
                    } else {
                        // removeAll with the list itself empties it, so the new entry is the only
                        // one.
                        chooseList.removeAll(chooseList);
                        chooseList.add(ch);
                    }
                    // Redraws every row so the row that lost the selection also shows the
                    // unselected icon.
                    notifyDataSetChanged();
                }
        );
    }

    /**
     * Example: with counts [3, 5], position 1 gives "5", while position 2 gives "0" because 2 is
     * greater than size minus 1.
     */
    String setCount(int position) {
        return (counts.size() - 1) >= position ? counts.get(position).toString() : "0";
    }

    /**
     * Codes 0, 1 and 2 each map to a label. A code outside that range, or a position past the end
     * of codes, gets the same label as 0. Example: with codes [2], position 0 gives the code-2
     * label and position 1 gives the default.
     */
    String setLevel(int position) {
        if ((codes.size() - 1) >= position) {
            int code = codes.get(position);
            switch (code) {
                case 0:
                    return "正常";
                case 1:
                    return "低风险";
                case 2:
                    return "高风险";
            }
        }
        return "正常";
    }
}
