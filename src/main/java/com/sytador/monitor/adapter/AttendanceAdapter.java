/*
 * Binds WorkScheduleDetailResult records to item_work_schedule rows, one row per record, showing
 * the clock-in and clock-out times and statuses plus the schedule name. Status labels get one
 * background when the status equals "正常" and another otherwise. Data enters through setData, which
 * replaces the whole list; clear empties it; both refresh the list view.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.WorkScheduleDetailResult;
import com.sytador.monitor.utils.MapNotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤信息适配器
 */
public class AttendanceAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * setData copies entries into this list, so the caller's list can change later without
     * affecting the rows.
     */
    private List<WorkScheduleDetailResult> mData = new ArrayList<>();

    public AttendanceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Reuses a recycled row through the ViewHolder stored in its tag, so findViewById runs only
     * when a row is first inflated.
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        WorkScheduleDetailResult wd = mData.get(position);
        ViewHolder viewHodler;
        if (view == null) {
            view = inflater.inflate(R.layout.item_work_schedule, null);
            viewHodler = new ViewHolder(view);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) view.getTag();
        }
        viewHodler.tv_Start_real.setText(MapNotNull.strNotNull(wd.getUpClock()));//上班打卡时间
        viewHodler.tv_Start_state.setText(MapNotNull.strNotNull(wd.getUpType()));//上班打卡状态
        viewHodler.tv_End_real.setText(MapNotNull.strNotNull(wd.getDownClock()));//下班打卡时间
        viewHodler.tv_End_state.setText(MapNotNull.strNotNull(wd.getDownType()));//下班打卡状态
        // The literal is on the left, so a null status does not throw and simply gets the
        // non-normal background.
        if ("正常".equals(wd.getUpType()))
            viewHodler.tv_Start_state.setBackgroundResource(R.drawable.shape_btn_blue);
        else
            viewHodler.tv_Start_state.setBackgroundResource(R.drawable.txt_greed_round);

        if ("正常".equals(wd.getDownType()))
            viewHodler.tv_End_state.setBackgroundResource(R.drawable.shape_btn_blue);
        else
            viewHodler.tv_End_state.setBackgroundResource(R.drawable.txt_greed_round);

        // The schedule name is set without the MapNotNull wrapper used for the other four fields.
        viewHodler.tv_scheduleName.setText(wd.getScheduleName());

        return view;
    }

    /**
     * data must not be null: addAll on null throws before notifyDataSetChanged runs, and mData has
     * already been cleared by then.
     */
    public void setData(List<WorkScheduleDetailResult> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the five text views of one inflated row.
     */
    class ViewHolder {
        TextView tv_Start_real, tv_Start_state, tv_End_real, tv_End_state, tv_scheduleName;

        public ViewHolder(View v) {
            tv_Start_real = (TextView) v.findViewById(R.id.tv_Start_real);
            tv_Start_state = (TextView) v.findViewById(R.id.tv_Start_state);
            tv_End_real = (TextView) v.findViewById(R.id.tv_End_real);
            tv_End_state = (TextView) v.findViewById(R.id.tv_End_state);
            tv_scheduleName = (TextView) v.findViewById(R.id.tv_scheduleName);
        }
    }

}
