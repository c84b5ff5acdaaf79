/*
 * Backs a list view with departure log records, showing each record's type name, start time and
 * end time in one row. The records live in one internal list: setData replaces its contents,
 * addData appends to it and clear empties it. Each of these calls notifyDataSetChanged so the list
 * view redraws. getData hands out that same list, so changes made through it show only after the
 * next notify.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.DepartureLogResult;
import com.sytador.monitor.utils.MapNotNull;

import java.util.ArrayList;
import java.util.List;

public class DepartureListAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and never reassigned, so the reference returned by getData stays valid
     * across setData and clear.
     */
    List<DepartureLogResult> mData = new ArrayList<DepartureLogResult>();
    LayoutInflater inflater;
    Activity activity;
    public boolean isExend = false;
    public int choosePostion = -1;

    public DepartureListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        View view = convertView;
        ViewHolder viewHodler;
        // Inflates a row only when the list view offers no recycled one. A recycled row carries
        // its ViewHolder in its tag, so the findViewById lookups run once per row view.
        if (view == null) {
            view = inflater.inflate(R.layout.item_departure_list, null);
            viewHodler = new ViewHolder(view);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) view.getTag();
        }
        final DepartureLogResult wd = mData.get(position);
        viewHodler.tv_type.setText(MapNotNull.strNotNull(wd.getTypeName()));
        viewHodler.tv_start_time.setText(MapNotNull.strNotNull(wd.getStartTime()));
        viewHodler.tv_end_time.setText(MapNotNull.strNotNull(wd.getEndTime()));
        // Hides the divider on the last row only. With three records, rows 0 and 1 show it and row
        // 2 does not. Both branches set visibility because a recycled row keeps whatever
        // visibility it had before.
        if (position == mData.size() - 1) {
            viewHodler.v_line.setVisibility(View.GONE);
        } else {
            viewHodler.v_line.setVisibility(View.VISIBLE);
        }

        return view;
    }
    //设置数据

    public void setData(List<DepartureLogResult> data) {
        // Clears before copying so the list holds exactly the new records. A null argument throws
        // from addAll after the old records are already gone.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<DepartureLogResult> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<DepartureLogResult> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }


    class ViewHolder {
        TextView tv_type;
        TextView tv_start_time;
        TextView tv_end_time;
        View v_line;

        public ViewHolder(View v) {
            tv_type = (TextView) v.findViewById(R.id.tv_type);
            tv_start_time = (TextView) v.findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) v.findViewById(R.id.tv_end_time);
            v_line=v.findViewById(R.id.v_line);
        }
    }
}
