/*
 * Lists past inspection records, one per row, showing the check time, checker name and check type
 * name. A punish marker is shown only for one exact handleType value, and a label for normal or
 * abnormal comes from checkResult. A tap on a row passes the record and its position to the
 * listener set through setOnClickItemListener.
 */
package com.dratelix.rudez.npmarket.adapter.inspector;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

public class InspectorCheckHistoryAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context context;

    public InspectorCheckHistoryAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_report_time, item.getString("checkTime"));
        helper.setText(R.id.tv_report_user, item.getString("checkerName"));
        helper.setText(R.id.tv_report_type, item.getString("checkTypeName"));

        // handleType must be present, because equals is called on it, and the match is exact and
        // case-sensitive.
        if (item.getString("handleType").equals("checkResultStatus_punish")) {
            helper.setVisible(R.id.iv_punish, true);
        } else {
            // setGone with false hides the marker and removes its space, so a recycled row that
            // showed the marker is cleared.
            helper.setGone(R.id.iv_punish, false);
        }


        // A checkResult of "commonResult_0" picks the first label, and every other value picks the
        // second.
        // checkResult must be present.
        helper.setText(R.id.tv_goodsWeight, item.getString("checkResult").equals("commonResult_0") ? "车辆正常" : "车辆异常");

        // onClickItemListener is called without a null check, so setOnClickItemListener must run
        // before any row can be tapped.
        helper.itemView.setOnClickListener(t -> {
                    onClickItemListener.onItemClick(item, helper.getPosition());
                }
        );

    }

    public void setOnClickItemListener(OnItemClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    OnItemClickItemListener onClickItemListener;
}
