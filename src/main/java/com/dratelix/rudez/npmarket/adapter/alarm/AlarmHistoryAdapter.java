/*
 * Binds alarm history records into rows showing variable name with value, level, status and time,
 * and forwards row taps to a listener. The type given to the constructor is stored alongside the
 * activity.
 */
package com.dratelix.rudez.npmarket.adapter.alarm;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.util.SPUtils;

public class AlarmHistoryAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Activity activity;
    int type = 0;


    public AlarmHistoryAdapter(int layoutResId, Activity activity, int type) {
        super(layoutResId);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        // The level view and the raw alarmLevel go to SPUtils.setAlarmUrgency before the level
        // name text is set on that same view.
        SPUtils.setAlarmUrgency(activity, (TextView) helper.getView(R.id.tv_level), item.getString("alarmLevel"));

        // For variableName "Temp" and alarmValue "38" the row reads "Temp(38)".
        helper.setText(R.id.tv_name, item.getString("variableName") + "(" + item.getString("alarmValue") + ")");
        helper.setText(R.id.tv_level, item.getString("alarmLevelName"));
        helper.setText(R.id.tv_state, item.getString("alarmStatusName"));
        helper.setText(R.id.tv_time, item.getString("dateStamp"));
        helper.getView(R.id.ll_itme).setOnClickListener((v) -> {
            // The listener is called without a null check, so setOnItemClickListener must run
            // before any row is tapped; the type argument passed is always 0.
            onItemClickListener.onItemClick(item, helper.getPosition(), 0);
        });

    }

    OnClickItemTypeListener onItemClickListener;

    public void setOnItemClickListener(OnClickItemTypeListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
