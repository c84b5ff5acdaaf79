/*
 * Binds each penalty-ticket JSONObject to a list row, with a title built from the punished party
 * and the issuing source plus the amount, source, operator and creation time. The type given at
 * construction decides the action area: 0 shows it with the collect label, and any other value
 * removes it. Taps on the action button go to the typed listener together with that type. Taps on
 * the whole row go to the plain item listener. Both listeners are assigned through the setters
 * after construction.
 */
package com.dratelix.rudez.npmarket.adapter.penalty;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

/**
 * 处罚单适配器
 */

public class PenaltyAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Activity activity;
    /**
     * Set once in the constructor, so every row of one adapter uses the same action-area mode.
     */
    int type = 0;
    OnClickItemTypeListener onClickItemTypeListener;
    OnItemClickItemListener onItemClickListener;


    public PenaltyAdapter(int layoutResId, Activity context, int type) {
        super(layoutResId);
        this.activity = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject jsonObject) {

        // For punishObjectName "A" and punishFromName "B" the title reads 对A的B处罚单; a missing key
        // is concatenated as the text "null".
        helper.setText(R.id.tv_name, "对" + jsonObject.getString("punishObjectName") + "的" + jsonObject.getString("punishFromName") + "处罚单");
        helper.setText(R.id.tv_money, jsonObject.getString("punishTotal") + "元");
        helper.setText(R.id.tv_source, jsonObject.getString("punishFromName"));
        helper.setText(R.id.tv_option_user, jsonObject.getString("exeUserName"));
        helper.setText(R.id.tv_time, jsonObject.getString("createTime"));
        // setVisible toggles between VISIBLE and INVISIBLE, while setGone with false removes the
        // area from layout entirely.
        if (type == 0) {
            helper.setVisible(R.id.rl_option, true);
            helper.setText(R.id.tv_work, "收款");
        } else {
            helper.setGone(R.id.rl_option, false);
        }

        // Handlers are rebound on every bind so the captured jsonObject matches the item now held
        // by the recycled holder; the position is read at click time.
        helper.getView(R.id.tv_work).setOnClickListener(view -> {
            if (onClickItemTypeListener != null) {
                onClickItemTypeListener.onItemClick(jsonObject, helper.getPosition(), type);
            }
        });
        helper.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(jsonObject, helper.getPosition()));
    }

    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }


    public void setOnItemClickListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
