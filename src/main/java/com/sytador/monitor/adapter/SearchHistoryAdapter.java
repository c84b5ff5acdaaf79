/*
 * Lists earlier search terms. setData copies the given terms into the adapter's own list, treating
 * null as empty. getView binds each term to a recycled row whose click reports that row's position
 * to onItemClickListener. getData returns the internal list itself, so a caller can read the term
 * at a reported position, or edit the list and call notifyDataSetChanged.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: one cell per earlier search term; a tap hands the cell's position to the listener.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    Activity activity;
    LayoutInflater inflater;
    List<String> mData = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public SearchHistoryAdapter(Activity activity, List<String> data) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        setData(data);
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
     * position is final so the click listener can capture it; a fresh listener is set at every
     * bind, so a recycled row reports its current position, not the one it was first built for.
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHodler;
        if (view == null) {
            view = inflater.inflate(R.layout.item_history, null);
            viewHodler = new ViewHolder(view);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) view.getTag();
        }
        viewHodler.tv_name.setText(mData.get(position));
        viewHodler.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the rows appear still
                // receives the clicks.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position, v);
            }
        });
        return view;
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<String> getData() {
        // This is the live internal list, not a copy; changes made through it appear after
        // notifyDataSetChanged.
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder {
        TextView tv_name;

        public ViewHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
        }
    }
}
