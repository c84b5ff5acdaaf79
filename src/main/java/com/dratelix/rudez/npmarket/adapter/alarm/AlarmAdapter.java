/*
 * Binds alarm JSON objects into detail rows, with one layout variant chosen by the type passed at
 * construction: 0 offers receiving, 1 offers finishing to the user who received the alarm, and 2
 * shows receive and finish details only. The tv_handle button carries a tag that its click handler
 * reads to choose the callback code. Row, handle and update-alarm clicks all go to the
 * OnClickItemTypeListener given to setOnItemClickListener, which must be set before rows are
 * tapped because it is called without a null check.
 */
package com.dratelix.rudez.npmarket.adapter.alarm;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.util.SPUtils;

public class AlarmAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Activity activity;
    /**
     * Current user id read once at construction; mode 1 compares it with each row's operaterId.
     */
    String userId;
    OnClickItemTypeListener onItemClickListener;
    /**
     * Fixed per adapter, so views shown by one mode are never hidden by another mode on a recycled
     * row.
     */
    int type = 0;

    public AlarmAdapter(int layoutResId, Activity activity, int type) {
        super(layoutResId);
        this.activity = activity;
        this.type = type;
        userId = PrefsHelper.getInstance().getUserId();
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // SPUtils styles the level view from alarmLevel first; the next line but one replaces its
        // text with alarmLevelName.
        SPUtils.setAlarmUrgency(activity, (TextView) helper.getView(R.id.tv_level), item.getString("alarmLevel"));
        helper.setText(R.id.tv_name, item.getString("variableName") + "(" + item.getString("alarmValue") + ")");
        helper.setText(R.id.tv_level, item.getString("alarmLevelName"));
        helper.setText(R.id.tv_type, item.getString("alarmTypeName"));
        helper.setText(R.id.tv_device, item.getString("deviceName"));
        helper.setText(R.id.tv_area, item.getString("alarmArea"));
        helper.setText(R.id.tv_state, item.getString("alarmStatusName"));
        helper.setText(R.id.tv_time, item.getString("dateStamp"));
        helper.setText(R.id.tv_receive_user, item.getString("operater"));
        helper.setText(R.id.tv_receive_time, item.getString("receiveTime"));
        helper.setText(R.id.tv_finish_time, item.getString("operateDate"));
        helper.getView(R.id.ll_itme).setOnClickListener(v-> onItemClickListener.onItemClick(item,helper.getPosition(),0));
        // Codes sent to the listener: 0 for row tap, 1 for receive, 3 for finish and 2 for update
        // alarm.
        switch (type) {
            case 0:
                helper.setVisible(R.id.v_line, true);
                helper.setVisible(R.id.rl_option, true);
                helper.setText(R.id.tv_handle, "接收处理");
                helper.setTag(R.id.tv_handle, "接收处理");
                helper.setVisible(R.id.tv_handle, true);
                break;
            case 1:
                // The option row is only for the receiver: it is shown when operaterId equals the
                // stored user id and removed otherwise. In this mode operaterId must be present.
                if (userId != null && item.getString("operaterId").equals(userId)) {
                    helper.setVisible(R.id.v_line, true);
                    helper.setVisible(R.id.rl_option, true);
                } else {
                    helper.setGone(R.id.v_line, false);
                    helper.setGone(R.id.rl_option, false);
                }
                helper.setVisible(R.id.ll_receive_user, true);
                helper.setVisible(R.id.ll_receive_time, true);
                helper.setGone(R.id.tv_update_alarm, false);
                helper.setVisible(R.id.tv_handle, true);
                // The tag, not the visible text, tells the click handler to report finishing (code
                // 3).
                helper.setTag(R.id.tv_handle, "完成处理");
                break;
            case 2:
                helper.setVisible(R.id.ll_receive_user, true);
                helper.setVisible(R.id.ll_receive_time, true);
                helper.setVisible(R.id.ll_finish_time, true);
                break;
        }


        helper.getView(R.id.tv_handle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tag other than "接收处理" is treated as finishing.
                if (helper.getView(R.id.tv_handle).getTag().equals("接收处理")) {
                    onItemClickListener.onItemClick(item, helper.getPosition(), 1);
                } else {
                    onItemClickListener.onItemClick(item, helper.getPosition(), 3);
                }
            }
        });
        helper.getView(R.id.tv_update_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(item, helper.getPosition(), 2);
            }
        });
    }


    public void setOnItemClickListener(OnClickItemTypeListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }
}
