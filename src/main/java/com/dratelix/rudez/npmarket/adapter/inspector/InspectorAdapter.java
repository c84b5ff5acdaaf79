/*
 * Binds one list row per JSON record whose vehicle and driver details sit under "purchaseReport",
 * while the shop name and the carNo used for risk lookups sit on the outer record. convert fills
 * the text views and gets the risk level and count from the public codes and counts lists through
 * SPUtils, keyed by the outer carNo. It joins the goods names into one line and picks the action
 * label from the type given at construction. Taps on the action view go to the type listener
 * together with type, and taps anywhere else on the row go to the item listener.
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

public class InspectorAdapter  extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Chooses the action label: 0, 1 and 2 each have their own label, and any other value sets no
     * text on tv_work.
     */
    int type = 0;
    /**
     * convert only reads counts and codes, matching entries to a row by carNo inside SPUtils; the
     * owning screen fills them.
     */
    public List<JSONObject> counts = new ArrayList<>();
    public List<JSONObject> codes = new ArrayList<>();
    Activity activity;

    public InspectorAdapter(int layoutResId, Activity activity, int type) {
        super(layoutResId);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject jsonObject) {
        JSONObject item = jsonObject.getJSONObject("purchaseReport");
        helper.setText(R.id.tv_carNo, item.getString("carNo"));
        // The lookup key is the outer record's carNo, not the nested report's carNo shown on
        // tv_carNo, so the outer record must carry it too.
        SPUtils.setInspector(activity, helper.getView(R.id.tv_level), SPUtils.setLevel(codes, jsonObject.getString("carNo")));
        helper.setText(R.id.tv_count, SPUtils.setCount(counts, jsonObject.getString("carNo")));
        helper.setText(R.id.tv_car_type, item.getString("carType"));
        helper.setText(R.id.tv_driver_name, item.getString("driverName"));
        helper.setText(R.id.tv_driver_phone, item.getString("driverPhone"));
        helper.setText(R.id.tv_report_point, jsonObject.getString("shopName"));
        List<JSONObject> goods;
        // When goods is missing or empty, tv_type is cleared.
        if (!MiscUtil.empty(item.getJSONArray("goods"))) {
            // Round-trips the array through a JSON string to get a typed list, then collects the
            // goodsName values in array order for MiscUtil.listToStr with a full-width comma
            // separator.
            goods = JSONArray.parseArray(item.getJSONArray("goods").toJSONString(), JSONObject.class);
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
        if (type == 0) {
            helper.setText(R.id.tv_work, "接受");
        } else if (type == 1) {
            helper.setText(R.id.tv_work, "交易稽查");
        } else if (type == 2) {
            helper.setText(R.id.tv_work, "稽查罚款");
        }
        // Listeners are attached again on every bind so each lambda captures this row's record,
        // and helper.getPosition() is read when the tap happens.
        helper.getView(R.id.tv_work).setOnClickListener(v -> {
            if (onClickItemTypeListener != null) {
                // The adapter's type goes to the listener so it can tell which action the label
                // stood for.
                onClickItemTypeListener.onItemClick(jsonObject, helper.getPosition(), type);
            }
        });
        // onItemClickListener is called without a null check, so setOnItemClickListener must run
        // before any row can be tapped.
        helper.itemView.setOnClickListener(v -> {
                    onItemClickListener.onItemClick(jsonObject, helper.getPosition());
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
