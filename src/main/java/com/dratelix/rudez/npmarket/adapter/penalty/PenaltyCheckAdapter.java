/*
 * Renders penalty items read-only: each row shows a 1-based number with the item name and the fine
 * amount in a disabled edit field.
 */
package com.dratelix.rudez.npmarket.adapter.penalty;

import android.content.Context;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 处罚单施行适配器
 */

public class PenaltyCheckAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context context;

    public PenaltyCheckAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;

    }

    public List<JSONObject> dataLists = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // Position 0 with punishItem "Noise" shows "1、Noise".
        helper.setText(R.id.tv_name, (helper.getPosition() + 1) + "、" + item.getString("punishItem"));
        // A missing or null punishMoney shows as empty; otherwise the Float's text is shown, so 50
        // appears as "50.0".
        helper.setText(R.id.et_count, (item.getFloat("punishMoney") == null ? "" : item.getFloat("punishMoney") + ""));
        ((EditText) helper.getView(R.id.et_count)).setEnabled(false);
    }
}
