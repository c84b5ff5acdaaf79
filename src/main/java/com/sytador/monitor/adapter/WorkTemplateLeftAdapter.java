/*
 * Backs a list of TemplateType entries, with the chosen row given a white background and the rest
 * bg_color. chooseIndex is static, so the selection is shared by every instance and outlives any
 * one adapter. A tap reports the position to the listener, records it as chosen and redraws.
 * setData, addData and clear replace, extend or empty the list and redraw.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.model.TemplateType;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.dratelix.rudez.npmarket.R;

import java.util.ArrayList;
import java.util.List;

public class WorkTemplateLeftAdapter extends BaseAdapter {

    Context context;
    int type;
    LayoutInflater inflater;
    OnItemClickListener onItemClickListener;
    List<TemplateType> mData = new ArrayList<TemplateType>();
    /**
     * setData and clear leave it unchanged, so after new data the same position stays highlighted.
     */
    public static int chooseIndex = 0;

    public WorkTemplateLeftAdapter(Context context, int type) {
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

        final TemplateType wd = mData.get(position);
        ViewHolder viewHodler;
        // Rows are recycled: a new view gets a ViewHolder stored in its tag, and a reused view
        // takes its holder back from the tag.
        if (mView == null) {
            mView = inflater.inflate(R.layout.item_work_dialog_left, null);
            viewHodler = new ViewHolder(mView);
            mView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) mView.getTag();
        }

        // Both colours are set on each bind because a recycled view may carry the other state.
        if (chooseIndex == position) {
            MiscUtil.setLinnerColer(viewHodler.ll_list, context, R.color.white);
        } else {
            MiscUtil.setLinnerColer(viewHodler.ll_list, context, R.color.bg_color);
        }
        viewHodler.tv_title.setText(wd.getName());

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

    public void setData(List<TemplateType> data) {
        mData.clear();
        // The given list's entries are copied into mData, so later changes to the caller's list do
        // not reach this adapter.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<TemplateType> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so outside changes show on the next redraw without a notification.
     */
    public List<TemplateType> getData() {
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
