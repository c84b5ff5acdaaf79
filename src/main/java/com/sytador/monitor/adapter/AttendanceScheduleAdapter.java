/*
 * Shows a single-choice list of Schedule names. The chosen row is marked with the b_choosed
 * drawable and the others with b_choose. The adapter works directly on the list passed to its
 * constructor. A tap on a row records its position in choosePostion and reports it to the
 * registered OnItemClickListener.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.Schedule;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.List;

public class AttendanceScheduleAdapter extends BaseAdapter {
    public List<Schedule> dList;
    LayoutInflater inflater;
    OnItemClickListener onClickListener;
    Context _mContext;
    /**
     * Defaults to 0, so the first row is shown as chosen until a tap changes it.
     */
    public int choosePostion;


    public AttendanceScheduleAdapter(Context c, List<Schedule> dList) {
        inflater = LayoutInflater.from(c);
        _mContext = c;
        this.dList = dList;
    }

    /**
     * Appends into the constructor's list object itself, so the caller's list grows too. It does
     * not call notifyDataSetChanged, so the view shows the new rows only after a refresh
     * elsewhere.
     */
    public void setData(List<Schedule> daList) {
        this.dList.addAll(daList);
    }

    public List<Schedule> getData() {
        return dList;
    }

    @Override
    public int getCount() {
        return dList.size();
    }

    @Override
    public Object getItem(int position) {
        return dList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        View v = inflater.inflate(R.layout.item_schedule, null);

        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
        ImageView rb1 = (ImageView) v.findViewById(R.id.rb_01);
        LinearLayout ll_list = (LinearLayout) v.findViewById(R.id.ll_list);

        tv_name.setText(dList.get(position).getName());
        if (choosePostion == position) {
            rb1.setBackgroundResource(R.drawable.b_choosed);
        } else {
            rb1.setBackgroundResource(R.drawable.b_choose);
        }
        ll_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener the tap changes nothing, not even the mark. The refresh is
                // requested before choosePostion is updated; the rows are rebuilt on a later
                // layout pass, which reads the new value.
                if (onClickListener != null) {
                    AttendanceScheduleAdapter.this.notifyDataSetChanged();
                    AttendanceScheduleAdapter.this.choosePostion = position;
                    onClickListener.onItemClick(choosePostion, v);
                }
            }
        });

        return v;
    }


    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
