/*
 * Feeds a ListView with attendance duty rows. setData replaces the adapter's whole list and
 * refreshes the view, and getView reuses recycled rows through a ViewHolder kept in each row's
 * tag. Both fields are passed through MapNotNull.strNotNull before they are shown.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.AttendanceDutyList;
import com.sytador.monitor.utils.MapNotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 值班签到适配器: the duty name and the sign-in time of each DepartureSign row.
 */
public class AttendanceDutyAdapter extends BaseAdapter {
    Activity activity;
    LayoutInflater inflater;
    List<AttendanceDutyList> mData = new ArrayList<>();

    public AttendanceDutyAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    public long getItemId(int arg0) {
        // The id is simply the position, so ids do not stay attached to the same record across
        // setData calls.
        return arg0;
    }

    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHodler;
        if (view == null) {
            // The row is inflated without a parent, so any layout_ attributes on the layout's root
            // element are ignored.
            view = inflater.inflate(R.layout.item_attendance_duty, null);
            viewHodler = new ViewHolder(view);
            view.setTag(viewHodler);
        } else {
            // A recycled row already holds its ViewHolder, which avoids repeated findViewById
            // calls while scrolling.
            viewHodler = (ViewHolder) view.getTag();
        }
        AttendanceDutyList wd = mData.get(position);
        viewHodler.tv_name.setText(MapNotNull.strNotNull(wd.getName()));
        viewHodler.tv_time.setText(MapNotNull.strNotNull(wd.getCreateTime()));
        return view;
    }

    public void setData(List<AttendanceDutyList> data) {
        // The rows are copied into the adapter's own list, so later edits to the caller's list do
        // not show until the next setData; a null list throws at addAll.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_name, tv_time;

        public ViewHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
        }
    }
}
