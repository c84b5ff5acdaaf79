/*
 * Editable inspection-standard list: rows show the standard's name, a nested editable list of its
 * record items and, when allowed, a delete button. Every getView builds a fresh
 * PollingContentItemEditAdapter, passing row and object positions plus the standard's selection,
 * and then pushes the whole current dataList to the ChildrenList singleton under pos_index and the
 * inspected object's id, name and type. That shared store is refreshed each time a row is drawn,
 * including after a deletion triggers a redraw. setData copies into dataList without notifying.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordStandardResponses;
import com.dratelix.rudez.npmarket.util.ChildrenList;

import java.util.ArrayList;
import java.util.List;

public class PollingContentEditAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Public and mutated in place by deletions, so readers of this field or getData see removals
     * immediately.
     */
    public List<RecordStandardResponses> dataList = new ArrayList<>();
    LayoutInflater inflater;
    int pos_index;
    String inspectObjectId;
    String inspectObjectName;
    String inspectObjectType;
    String objectType;
    String shopId;
    /**
     * 0 lets every standard be deleted; any other value limits deletion to temporarily added
     * standards.
     */
    int xjType = 0;

    public PollingContentEditAdapter(Activity context, int pos_index, String inspectObjectId, String inspectObjectName, String inspectObjectType, String shopId, String objectType, int xjType) {
        this.activity = context;
        this.pos_index = pos_index;
        this.inspectObjectId = inspectObjectId;
        this.inspectObjectName = inspectObjectName;
        this.inspectObjectType = inspectObjectType;
        inflater = LayoutInflater.from(context);
        this.shopId = shopId;
        this.objectType = objectType;
        this.xjType = xjType;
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
            convertView = inflater.inflate(R.layout.item_polling_content, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        RecordStandardResponses ch = dataList.get(position);
        viewHodler.tv_name.setText(ch.getInspectStandardName());
        if (ch.getRecordItemResponses().size() > 0) {
            viewHodler.xrv_data.setVisibility(View.VISIBLE);
            // The nested adapter gets this row's position and pos_index, so item edits can be
            // located by object and standard.
            PollingContentItemEditAdapter adapter = new PollingContentItemEditAdapter(R.layout.item_polling_content_type, activity, ch.getRecordItemResponses(), shopId, objectType, inspectObjectName, position, pos_index, ch.getSelected());
            viewHodler.xrv_data.setLayoutManager(new LinearLayoutManager(activity));
            viewHodler.xrv_data.setAdapter(adapter);
            adapter.setNewData(ch.getRecordItemResponses());
        } else {
            viewHodler.xrv_data.setVisibility(View.GONE);
        }

        // E.g. with xjType 1, only rows whose tempAddFlag is true show the delete icon.
        if (ch.getTempAddFlag() || xjType == 0) {
            viewHodler.iv_delete.setVisibility(View.VISIBLE);
        } else {
            viewHodler.iv_delete.setVisibility(View.GONE);
        }
        // Removes by the position captured at bind time; the following refresh rebinds every row,
        // so each button then holds its new position.
        viewHodler.iv_delete.setOnClickListener(view -> {
            dataList.remove(position);
            notifyDataSetChanged();
        });
        // Called once per drawn row, so after a delete the redraw also writes the shortened list
        // to the shared store.
        ChildrenList.getChildrenList().setStandardList(pos_index, inspectObjectId, inspectObjectName, inspectObjectType, dataList);

        return convertView;

    }


    public List<RecordStandardResponses> getData() {
        return dataList;
    }

    /**
     * Clears before copying so no previous standards remain; the caller must refresh the list view
     * afterwards.
     */
    public void setData(List<RecordStandardResponses> data) {
        dataList.clear();
        dataList.addAll(data);
    }

    /**
     * Caches the name, delete icon and nested list views of item_polling_content for one row.
     */
    class ViewHolder {
        TextView tv_name;
        ImageView iv_delete;
        RecyclerView xrv_data;

        public ViewHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            xrv_data = (RecyclerView) v.findViewById(R.id.xrv_data);
            iv_delete = (ImageView) v.findViewById(R.id.iv_delete);
        }
    }
}
