/*
 * Binds task JSONObjects to rows showing name, urgency, type, check progress and creation time,
 * then shapes the action area by the adapter's type. Type 0 is the accept mode and type 1 adds the
 * overtime row with the scan-inspection label. Type 2 shows the completion time and hides the
 * action area. In types 0 and 1, leader-post tasks show the action only to the assigned user, or
 * to the assigned department while no user is assigned. The action button reports item, position
 * and type to the typed listener; a row tap goes to the item listener.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.app.Activity;
import android.text.Html;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;
import com.dratelix.rudez.npmarket.util.SPUtils;

/**
 * 接受的任务适配器
 */

public class PollingAcceptAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Activity activity;
    /**
     * Fixed per adapter; only 0, 1 and 2 have a branch in convert, and any other value leaves the
     * mode-specific views as the layout defines them.
     */
    int type = 0;
    OnClickItemTypeListener onClickItemTypeListener;
    OnItemClickItemListener onItemClickListener;


    public PollingAcceptAdapter(int layoutResId, Activity context, int type) {
        super(layoutResId);
        this.activity = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject jsonObject) {

        helper.setText(R.id.tv_task_name, jsonObject.getString("taskName"));
        // Urgency styling is applied to the level view before its text is set from taskLevelName.
        SPUtils.setUrgency(activity, helper.getView(R.id.tv_level), jsonObject.getString("taskLevel"));
        helper.setText(R.id.tv_level, jsonObject.getString("taskLevelName"));
        helper.setText(R.id.tv_task_type, jsonObject.getString("taskTypeName"));
        if (!MiscUtil.empty(jsonObject.getString("checkDetail"))) {
            // checkDetail "3/10" shows "3" in dark grey #222222 followed by "/10" in the default
            // colour.
            helper.setText(R.id.tv_count, Html.fromHtml("<font color=\"#222222\">" + jsonObject.getString("checkDetail").split("/")[0] + "</font>/" + jsonObject.getString("checkDetail").split("/")[1]));

        } else {
            helper.setText(R.id.tv_count, "");
        }

        helper.setText(R.id.tv_start_time, jsonObject.getString("createTime"));

        if (type == 0) {

            // For a leader post: matching receiveId shows the action; otherwise a matching
            // receiveDeptId shows it only when receiveId is empty; otherwise it is hidden.
            // Non-leader tasks always show it.
            if (jsonObject.getString("isLeaderPost") != null && jsonObject.getString("isLeaderPost").equals("1")) {
                if (jsonObject.getString("receiveId") != null && jsonObject.getString("receiveId").equals(PrefsHelper.getInstance().getUserId())) {
                    helper.setGone(R.id.rl_option, true);
                    helper.setText(R.id.tv_work, "接受");
                } else if (jsonObject.getString("receiveDeptId") != null && jsonObject.getString("receiveDeptId").equals(PrefsHelper.getInstance().getDeptId())) {
                    if (MiscUtil.empty(jsonObject.getString("receiveId"))) {
                        helper.setGone(R.id.rl_option, true);

                    } else {
                        helper.setGone(R.id.rl_option, false);
                    }
                } else {
                    helper.setGone(R.id.rl_option, false);
                }
            } else {
                helper.setGone(R.id.rl_option, true);
            }
            // The label is set after the branching, so every type-0 row carries the accept text
            // even when the area is hidden.
            helper.setText(R.id.tv_work, "接受");
        } else if (type == 1) {
            // Same visibility rules as type 0, plus the overtime row filled from taskOverTime.
            helper.setVisible(R.id.ll_over_time, true);
            helper.setText(R.id.tv_over_time, jsonObject.getString("taskOverTime"));
            if (jsonObject.getString("isLeaderPost") != null && jsonObject.getString("isLeaderPost").equals("1")) {
                if (jsonObject.getString("receiveId") != null && jsonObject.getString("receiveId").equals(PrefsHelper.getInstance().getUserId())) {
                    helper.setGone(R.id.rl_option, true);
                } else if (jsonObject.getString("receiveDeptId") != null && jsonObject.getString("receiveDeptId").equals(PrefsHelper.getInstance().getDeptId())) {
                    if (MiscUtil.empty(jsonObject.getString("receiveId"))) {
                        helper.setGone(R.id.rl_option, true);

                    } else {
                        helper.setGone(R.id.rl_option, false);
                    }
                } else {
                    helper.setGone(R.id.rl_option, false);
                }
            } else {
                helper.setGone(R.id.rl_option, true);
            }
            helper.setText(R.id.tv_work, "扫码巡检");

        } else if (type == 2) {
            helper.setText(R.id.tv_end_time, jsonObject.getString("completeTime"));
            // Completed tasks show their end row and never offer an action.
            helper.setGone(R.id.ll_end, true);
            helper.setGone(R.id.rl_option, false);

        }

        // Rebound per bind so the captured item and type match the row; the position is read when
        // the click happens.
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
