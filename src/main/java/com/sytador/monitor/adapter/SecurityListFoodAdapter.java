/*
 * Lists food test results grouped by update time. A row shows the update-time header only when its
 * completion time differs from the row above, so rows sharing a time appear under one header. Each
 * row also fills the trade name, producer, number, test name, result and test date from its entry.
 * Grouping works only when the list arrives sorted by completion time. setData replaces the rows,
 * addData appends them, and both redraw.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.SecurityFoodList;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SecurityListFoodAdapter extends BaseAdapter {
    List<SecurityFoodList> mData = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;
    OnItemClickListener onClickListener;

    public SecurityListFoodAdapter(Activity activity ) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SecurityFoodList wd = mData.get(position);
        ViewHolder viewHodler;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_security_food, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }

        // The first row always shows the header. Example: times [T1, T1, T2] give header shown,
        // hidden, shown.
        if (position == 0) {
            viewHodler.tv_completeTime.setVisibility(View.VISIBLE);
        } else {
            // Every entry after the first needs a non-null completion time, since equals is called
            // on it. Rows appended by addData are compared with the last earlier row, so a new
            // page that continues the same time gets no extra header.
            if (wd.getCompleteTime().equals(mData.get(position - 1).getCompleteTime())) {
                viewHodler.tv_completeTime.setVisibility(View.GONE);
            } else {
                viewHodler.tv_completeTime.setVisibility(View.VISIBLE);
            }
        }

        // The text is set even when the header is hidden, so the view is ready whenever a later
        // bind shows it.
        viewHodler.tv_completeTime.setText("更新时间:" + wd.getCompleteTime());
        viewHodler.tv_task_name.setText(wd.getTradeName());
        viewHodler.tv_area.setText(wd.getProducer());
        viewHodler.tv_dwnum.setText(wd.getGearNumber());
        viewHodler.tv_test_name.setText(wd.getTestName());
        viewHodler.tv_kf_value.setText(wd.getResult());
        viewHodler.tv_create_time.setText(wd.getTestDate());

        // The listener is replaced on every bind, so the reported position always matches the row
        // the recycled view now shows.
        viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(position, view);
                }
            }
        });
        return convertView;
    }

    public void setData(List<SecurityFoodList> data) {
        // Replaces the rows in the adapter's own list; data must be non-null.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<SecurityFoodList> data) {
        // Appends after the existing rows. The first new row's header depends on the last old
        // row's completion time.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<SecurityFoodList> getData() {
        // Returns the live list, not a copy.
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class ViewHolder {
        TextView tv_task_name, tv_area, tv_test_name, tv_kf_value, tv_create_time, tv_completeTime, tv_dwnum;
        LinearLayout ll_list;

        public ViewHolder(View view) {
            tv_completeTime = (TextView) view.findViewById(R.id.tv_completeTime);
            tv_task_name = (TextView) view.findViewById(R.id.tv_task_name);
            tv_dwnum = (TextView) view.findViewById(R.id.tv_dwnum);
            tv_area = (TextView) view.findViewById(R.id.tv_area);
            tv_test_name = (TextView) view.findViewById(R.id.tv_test_name);
            tv_kf_value = (TextView) view.findViewById(R.id.tv_kf_value);
            tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
            ll_list = (LinearLayout) view.findViewById(R.id.ll_list);
        }
    }
}
