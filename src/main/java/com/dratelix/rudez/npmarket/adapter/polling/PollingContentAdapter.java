/*
 * ListView adapter for read-only inspection standards: each row shows the standard's name, a
 * new-tag for temporarily added standards and a nested RecyclerView of its record items. Rows
 * reuse their views through a ViewHolder kept in the view's tag. On every bind a fresh
 * PollingContentItemAdapter is built for that standard and handed objectType, shopId and shopName.
 * setData replaces the contents of the list without notifying, so callers refresh the list view
 * themselves.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordStandardResponses;

import java.util.ArrayList;
import java.util.List;

public class PollingContentAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Owned by the adapter; setData copies into it rather than keeping the caller's list.
     */
    List<RecordStandardResponses> dataList = new ArrayList<>();
    LayoutInflater inflater;
    int pos_index;
    String shopId;//店铺ID
    String objectType;//对象类型
    String shopName;

    public PollingContentAdapter(Activity context, int pos_index, String objectType, String shopId, String shopName) {
        this.activity = context;
        this.pos_index = pos_index;
        inflater = LayoutInflater.from(context);
        this.objectType = objectType;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler = null;
        if (convertView == null) {
            // Inflated with a null parent, then the holder is cached in the tag so later recycles
            // skip the findViewById lookups.
            convertView = inflater.inflate(R.layout.item_polling_content, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        RecordStandardResponses ch = dataList.get(position);
        viewHodler.tv_name.setText(ch.getInspectStandardName());


        // tempAddFlag marks a standard added during this inspection; it gets a visible tag, others
        // have it removed from layout.
        if (ch.getTempAddFlag()) {
            viewHodler.tv_new.setVisibility(View.VISIBLE);
        } else {
            viewHodler.tv_new.setVisibility(View.GONE);
        }
        // Standards with no record items hide the nested list; otherwise a new child adapter and
        // layout manager replace whatever the recycled view showed before.
        if (ch.getRecordItemResponses().size() > 0) {
            viewHodler.xrv_data.setVisibility(View.VISIBLE);
            PollingContentItemAdapter adapter = new PollingContentItemAdapter(R.layout.item_polling_content_type_detail, activity, ch.getRecordItemResponses(), objectType, shopId, shopName);
            viewHodler.xrv_data.setLayoutManager(new LinearLayoutManager(activity));
            viewHodler.xrv_data.setAdapter(adapter);
            adapter.setNewData(ch.getRecordItemResponses());
        } else {
            viewHodler.xrv_data.setVisibility(View.GONE);
        }

        return convertView;

    }


    public List<RecordStandardResponses> getData() {
        return dataList;
    }

    /**
     * Clears first so a shorter new list leaves no stale rows; notifyDataSetChanged must follow
     * for the list to redraw.
     */
    public void setData(List<RecordStandardResponses> data) {
        dataList.clear();
        dataList.addAll(data);
    }

    /**
     * Caches the three child views of item_polling_content for one row.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_new;
        RecyclerView xrv_data;

        public ViewHolder(View v) {
            tv_name=(TextView)v.findViewById(R.id.tv_name);
            tv_new=(TextView)v.findViewById(R.id.tv_new);
            xrv_data =(RecyclerView) v.findViewById(R.id.xrv_data);
        }
    }
}
