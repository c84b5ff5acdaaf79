/*
 * Backs a ListView with Node rows, each showing the user name, completion time and comment text.
 * setData copies the given nodes into the adapter's own list and asks the list to redraw. getView
 * then reuses row views through a ViewHolder kept in each view's tag.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.Node;
import com.sytador.monitor.utils.MapNotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程评论: the comments (CommentList) under one node of the work flow, with who wrote them and when.
 */
public class WorkFlowContentAdapter extends BaseAdapter {
    Activity context;
    LayoutInflater inflater;
    /**
     * This is the adapter's own copy and only setData fills it, so edits to the caller's list do
     * not show until setData runs again.
     */
    List<Node> mData = new ArrayList<>();

    public WorkFlowContentAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    public long getItemId(int arg0) {
        // The row position doubles as the id.
        return arg0;
    }

    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHodler;
        // Only a fresh row is inflated and has its views looked up; a reused row takes the holder
        // stored in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_work_flow_content, null);
            viewHodler = new ViewHolder(view);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) view.getTag();
        }
        Node ch = mData.get(position);
        viewHodler.tv_name.setText(MapNotNull.strNotNull(ch.getUserName()));
        viewHodler.tv_time.setText(MapNotNull.strNotNull(ch.getCompleteTime()));
        viewHodler.tv_bz.setText(MapNotNull.strNotNull(ch.getComment()));
        return view;
    }

    public void setData(List<Node> data) {
        // data must not be null. Clearing first makes a second call replace the rows rather than
        // append to them.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_name, tv_time, tv_bz;

        public ViewHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_bz = (TextView) v.findViewById(R.id.tv_bz);
        }
    }
}
