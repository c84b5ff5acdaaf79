/*
 * Single-choice list of map rows, each showing the value under the "name" key in
 * item_common_one_dialog. The row at chooseIndex is drawn in color_23C993 and the rest in
 * color_888888. A tap reports the position to the OnItemClickListener, moves the highlight to that
 * row and redraws the list.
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
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonOneAdapter extends BaseAdapter {
    Context context;
    List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
    LayoutInflater inflater;
    OnItemClickListener onItemClickListener;
    /**
     * Static, so every CommonOneAdapter instance shares one highlighted index. A new adapter
     * starts with whatever index the previous one left.
     */
    public static int chooseIndex = 0;

    public CommonOneAdapter(Context c) {
        this.context = c;
        inflater = LayoutInflater.from(c);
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
     * Reuses recycled rows through the tag holder and sets the click listener again on each call,
     * so a recycled row reports its current position.
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        Map<String, Object> wd = mData.get(position);
        ViewHolder viewHodler;
        if (view == null) {
            view = inflater.inflate(R.layout.item_common_one_dialog, null);
            viewHodler = new ViewHolder(view);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) view.getTag();
        }

        if (chooseIndex == position)
            MiscUtil.setTextColer(viewHodler.tv_title, context, R.color.color_23C993);
        else
            MiscUtil.setTextColer(viewHodler.tv_title, context, R.color.color_888888);

        // Each map needs a non-null "name" value, otherwise toString throws.
        viewHodler.tv_title.setText(wd.get("name").toString());

        viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The listener runs while chooseIndex still holds the previous selection. Without
                // a listener the highlight does not move, though the list is still redrawn.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, arg0);
                    chooseIndex = position;
                }

                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Accepts null as an empty list; addData has no such check.
     */
    public void setData(List<Map<String, Object>> daList) {
        mData.clear();
        if (daList != null)
            mData.addAll(daList);
        notifyDataSetChanged();
    }

    public void addData(List<Map<String, Object>> daList) {
        mData.addAll(daList);
        notifyDataSetChanged();
    }

    public List<Map<String, Object>> getData() {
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

        public ViewHolder(View v) {
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            ll_list = (LinearLayout) v.findViewById(R.id.ll_list);
        }
    }
}
