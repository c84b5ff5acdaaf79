/*
 * Lists WorkList records with the item_work layout, one row per record. Each bind builds a title
 * from the creator and form name. It shows the completion status in a colour chosen by its exact
 * text, then either the actual completion time or the planned one under a matching label, plus
 * creation time and number. Tapping a row passes its position to the listener set through
 * setOnItemClickListener, if any. setData swaps in a shallow copy of the caller's list, while
 * addData, setData(int, WorkList) and clear edit the held list in place.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.WorkList;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class WorkAdapter extends BaseAdapter {
    private List<WorkList> mData = new ArrayList<>();
    private Context context;
    int type;
    private LayoutInflater inflater;
    OnItemClickListener onItemClickListener, onClickListener;

    public WorkAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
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
        ViewHolder viewHodler;
        final WorkList wd = mData.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        // A null creator name prints as "null", while a null form name is shown as empty.
        viewHodler.tv_name.setText(wd.getCreaterName() + "提交的" + (wd.getFormName() == null ? "" : wd.getFormName().trim()));
        // Writes the default back into the WorkList itself, so later reads on the same object,
        // including the switch below, see "未完成".
        if (MiscUtil.empty(wd.getCompleteType())) {
            wd.setCompleteType("未完成");
        }
        viewHodler.tv_state.setText(wd.getCompleteType());
        // Strings must match exactly; "已完成" and "已通过" share one colour, and any unlisted text gets
        // defaultColor.
        switch (wd.getCompleteType()) {
            case "已完成":
            case "已通过":
                viewHodler.tv_state.setTextColor(context.getResources().getColor(R.color.colorMainTab));
                break;
            case "待处理":
                viewHodler.tv_state.setTextColor(context.getResources().getColor(R.color.color_0089FF));
                break;
            case "未完成":
                viewHodler.tv_state.setTextColor(context.getResources().getColor(R.color.color_FE943D));
                break;
            case "超时未完成":
                viewHodler.tv_state.setTextColor(context.getResources().getColor(R.color.color_F53030));
                break;
            case "已作废":
                viewHodler.tv_state.setTextColor(context.getResources().getColor(R.color.color_888888));
                break;
            default:
                viewHodler.tv_state.setTextColor(context.getResources().getColor(R.color.defaultColor));
                break;
        }

        // Example: a completeTime of "" with a null planCompleteTime gives the label "计划完成时间" and
        // the text "暂无"; a non-empty completeTime gives the label "完成时间" and that value.
        if (wd.getCompleteTime() == null || wd.getCompleteTime().equals("")) {
            viewHodler.tv_time_name.setText("计划完成时间");
            // Set first, then overwritten with "暂无" just below when the planned time is null or
            // empty.
            viewHodler.tv_end_time.setText(wd.getPlanCompleteTime());
            if (wd.getPlanCompleteTime() == null || wd.getPlanCompleteTime().equals("")) {
                viewHodler.tv_end_time.setText("暂无");
            }
        } else {
            viewHodler.tv_time_name.setText("完成时间");
            viewHodler.tv_end_time.setText(wd.getCompleteTime());
        }

        viewHodler.tv_create_time.setText(wd.getCreateTime());
        viewHodler.tv_work_num.setText(wd.getNumber());
        // position is captured as final, so the listener gets the index this row was bound at.
        viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            }
        });
        return convertView;
    }


    /**
     * ArrayList.clone makes a shallow copy, so later changes to the caller's list don't reach the
     * adapter, though the WorkList objects are shared. A null argument keeps the current data.
     */
    public void setData(ArrayList<WorkList> data) {
        if (data != null) {
            mData = (ArrayList<WorkList>) data.clone();
            notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * dex must be within 0..size-1, or List.set throws.
     */
    public void setData(int dex, WorkList data) {
        mData.set(dex, data);
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list, which after setData is the adapter's own copy.
     */
    public void addData(List<WorkList> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<WorkList> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Caches item_work's views so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_name, tv_create_time, tv_time_name, tv_state, tv_work_num, tv_end_time;
        LinearLayout ll_list;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
            ll_list = (LinearLayout) view.findViewById(R.id.ll_list);
            tv_work_num = (TextView) view.findViewById(R.id.tv_work_num);
            tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
            tv_time_name = (TextView) view.findViewById(R.id.tv_time_name);
        }
    }
}
