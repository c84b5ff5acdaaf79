/*
 * Lists template types with one highlighted row drawn in a dark color, while the others are gray.
 * The highlighted index lives in a static field, so it is shared by every instance and survives
 * the adapter being recreated. A row click first calls the registered listener, then moves the
 * highlight to that row and redraws. Rows arrive through setData or addData.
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
import com.sytador.monitor.model.TemplateType;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修单选择框
 */
public class RepairTemplateRightAdapter extends BaseAdapter {
    List<TemplateType> mData = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    OnItemClickListener onItemClickListener;
    int type;
    /**
     * Starts at 0, so the first row is highlighted until a click moves it. Because it is static,
     * building a new adapter does not reset it; assign it directly to change the starting row.
     */
    public static int chooseIndex = 0;

    public RepairTemplateRightAdapter(Context context, int type) {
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
        final TemplateType wd = mData.get(position);
        ViewHolder viewHodler;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_work_dialog_right, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        // Example: with chooseIndex 2, row 2 gets color_222222 and rows 0, 1 and 3 get
        // color_888888.
        if (chooseIndex == position) {
            MiscUtil.setTextColer(viewHodler.tv_title, context, R.color.color_222222);
        } else {
            MiscUtil.setTextColer(viewHodler.tv_title, context, R.color.color_888888);
        }
        viewHodler.tv_title.setText(wd.getName());
        viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The highlight moves only when a listener is set; without one the click just
                // redraws using the old index.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, view);
                    chooseIndex = position;
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setData(List<TemplateType> data) {
        if (data == null) {
            // On null a fresh empty list replaces mData, so a list obtained earlier from getData
            // keeps its old items.
            mData = new ArrayList<>();
        } else {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<TemplateType> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<TemplateType> getData() {
        // Returns the live list, not a copy.
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder {
        TextView tv_title;
        LinearLayout ll_list;

        public ViewHolder(View view) {
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            ll_list = (LinearLayout) view.findViewById(R.id.ll_list);
        }
    }
}
