/*
 * Backs a list of maps, showing each map's "Name" value, with the chosen row in color_222222 text
 * and the rest in color_888888. chooseIndex is static and separate from the left adapter's, and it
 * is shared by every instance of this class. Taps report the position to the listener, record it
 * as chosen and redraw. setData, addData and clear change the list and redraw.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.dratelix.rudez.npmarket.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkTemplateRightAdapter extends BaseAdapter {

    Context context;
    int type;
    LayoutInflater inflater;
    OnItemClickListener onItemClickListener;
    List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
    /**
     * Being public and static, it can be set from outside, and it keeps its value across setData
     * and clear, so a new list starts with the same position marked.
     */
    public static int chooseIndex = 0;

    public WorkTemplateRightAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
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
    public View getView(final int position, View mView, ViewGroup arg2) {

        Map<String, Object> wd = mData.get(position);
        ViewHolder viewHodler;
        if (mView == null) {
            // It is inflated with a null parent, so the list does not apply the item layout's root
            // layout parameters.
            mView = inflater.inflate(R.layout.item_work_dialog_right, null);
            viewHodler = new ViewHolder(mView);
            mView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) mView.getTag();
        }

        // Both colours are set on each bind because a recycled view may carry the other state.
        if (chooseIndex == position) {
            MiscUtil.setTextColer(viewHodler.tv_title, context, R.color.color_222222);
        } else {
            MiscUtil.setTextColer(viewHodler.tv_title, context, R.color.color_888888);
        }

        // Each map needs a non-null "Name" entry, since toString is called on it directly.
        viewHodler.tv_title.setText(wd.get("Name").toString());

        viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The selection moves only when a listener is set; without one, the tap just
                // redraws with the old choice.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, arg0);
                    chooseIndex = position;
                }
                notifyDataSetChanged();
            }
        });
        return mView;
    }

    public void setData(List<Map<String, Object>> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appending keeps chooseIndex, so existing positions keep their mark.
     */
    public void addData(List<Map<String, Object>> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so outside changes show on the next redraw without a notification.
     */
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
        public ViewHolder(View v) {
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            ll_list = (LinearLayout) v.findViewById(R.id.ll_list);
        }

        TextView tv_title;
        LinearLayout ll_list;
    }

}
