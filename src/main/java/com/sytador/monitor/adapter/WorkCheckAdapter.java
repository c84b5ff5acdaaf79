/*
 * Lists work records in a selectable list, showing each record's form name, creation time and
 * creator next to a selected or unselected icon. Rows are recycled through a ViewHolder kept in
 * the view's tag. Tapping a row adds its record to chooseList or removes it, calls the item-click
 * listener and redraws. getView then picks each icon by whether chooseList contains the record.
 * chooseList is static, so every instance of this adapter reads and writes the same selection, and
 * that selection survives clear() and setData().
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
import com.sytador.monitor.dto.res.WorkList;
import com.sytador.monitor.utils.MapNotNull;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询页面适配器
 *
 */
public class WorkCheckAdapter extends BaseAdapter {
    List<WorkList> mData = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public WorkCheckAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WorkList wd = mData.get(position);
        ViewHolder viewHodler;
        // A row is inflated only when there is no recycled view to reuse. A recycled row brings
        // its ViewHolder in the tag, so the findViewById lookups run once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_check, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }

        viewHodler.tv_name.setText(MapNotNull.strNotNull(wd.getFormName()));
        viewHodler.tv_create_time.setText(MapNotNull.strNotNull(wd.getCreateTime()));
        viewHodler.tv_create_user.setText(MapNotNull.strNotNull(wd.getCreaterName()));
        // List.contains decides membership, so matching follows WorkList's equals. The icon is set
        // in both branches because a recycled row may still show the other state.
        if (chooseList.contains(wd)) {
            viewHodler.iv_choose.setBackgroundResource(R.drawable.select_ed);
        } else {
            viewHodler.iv_choose.setBackgroundResource(R.drawable.select_un);
        }
        // Each bind replaces the row's click listener with a new one. The listener fetches the
        // record again by position at click time instead of using the bound wd.
        viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final WorkList wd = mData.get(position);
                // The selection is toggled before the callback, so the listener already sees the
                // updated chooseList. notifyDataSetChanged then redraws the icons.
                if (chooseList.contains(wd)) {
                    chooseList.remove(wd);
                } else {
                    chooseList.add(wd);
                }
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position, v);
                notifyDataSetChanged();


            }
        });
        return convertView;
    }

    /**
     * Static, so it is shared by all WorkCheckAdapter instances. getChooseData hands out this same
     * list, not a copy.
     */
    public static List<WorkList> chooseList = new ArrayList<>();

    public List<WorkList> getChooseData() {
        return chooseList;
    }

    public void setChooseData(List<WorkList> data) {
        chooseList.clear();
        chooseList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates. A record added twice stays selected after one tap,
     * because ArrayList.remove takes out only the first copy.
     */
    public void addChooseData(List<WorkList> data) {
        chooseList.addAll(data);
        notifyDataSetChanged();
    }


    public void setData(List<WorkList> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces one record in place. position must be below getCount(), or ArrayList.set throws.
     */
    public void setData(int position, WorkList data) {
        mData.set(position, data);
        notifyDataSetChanged();
    }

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


    class ViewHolder {
        TextView tv_name;//表单名称
        LinearLayout ll_list;//点击
        TextView tv_create_time;//创建时间
        TextView tv_create_user;//创建人
        ImageView iv_choose;//选中状态

        public ViewHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            ll_list = (LinearLayout) v.findViewById(R.id.ll_list);
            tv_create_time = (TextView) v.findViewById(R.id.tv_create_time);
            tv_create_user = (TextView) v.findViewById(R.id.tv_create_user);
            iv_choose = (ImageView) v.findViewById(R.id.iv_choose);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    OnItemClickListener onItemClickListener;

    public void setOnClickListener(OnItemClickListener listener) {
        this.onClickListener = listener;
    }

    OnItemClickListener onClickListener;
}
