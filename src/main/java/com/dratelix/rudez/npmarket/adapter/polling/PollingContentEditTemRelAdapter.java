/*
 * Shows the standards of one inspected object as ListView rows, each with its name, a delete icon
 * and a nested RecyclerView of inspect items bound through PollingContentItemEditTemRelAdapter. It
 * keeps its records in ChildrenListNew rather than ChildrenList. setData loads the standards.
 * Every getView pushes the adapter's list into the InspectObjectList and stores that object in
 * ChildrenListNew. A delete tap drops the row and refreshes the list, which runs those updates
 * again.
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
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectObjectList;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectStandards;
import com.dratelix.rudez.npmarket.util.ChildrenList;
import com.dratelix.rudez.npmarket.util.ChildrenListNew;

import java.util.ArrayList;
import java.util.List;

public class PollingContentEditTemRelAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<InspectStandards> dataList = new ArrayList();
    Activity activity;
    int pos_index;
    /**
     * Receives dataList as its standards on each bind and is the value stored in ChildrenListNew.
     */
    InspectObjectList inspectObjectList;
    String shopName;
    String shopId;
    String objectType;

    public PollingContentEditTemRelAdapter(Activity activity, int pos_index, InspectObjectList inspectObjectList, String shopId, String objectType) {
        this.activity = activity;
        // Slot in ChildrenListNew that getView replaces whenever that store is non-empty.
        this.pos_index = pos_index;
        this.inspectObjectList = inspectObjectList;
        // Only the name is kept from the object here; it goes to every nested item adapter as
        // shopName.
        shopName = inspectObjectList.getInspectObjectName();
        inflater = LayoutInflater.from(activity);
        this.shopId = shopId;
        this.objectType = objectType;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {return dataList.get(i);}

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        // The holder is created once per inflated view and read back from the tag when a view is
        // reused.
        ViewHolder viewHodler = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_polling_content, null);
            viewHodler = new ViewHolder(view);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) view.getTag();

        }
        InspectStandards ch = dataList.get(i);
        viewHodler.tv_name.setText(ch.getStandardName());
        // Standards with no inspect items hide the nested list; the visibility is set in both
        // branches because rows are reused.
        if (ch.getInspectItems().size() > 0) {
            viewHodler.xrv_data.setVisibility(View.VISIBLE);
            // A nested adapter is created on every bind; the row index i is passed along with shop
            // id, object type and name.
            PollingContentItemEditTemRelAdapter adapter = new PollingContentItemEditTemRelAdapter(R.layout.item_polling_content_type, activity, ch.getInspectItems()
                    , shopId, objectType, shopName, i);
            viewHodler.xrv_data.setLayoutManager(new LinearLayoutManager(activity));
            viewHodler.xrv_data.setAdapter(adapter);
            adapter.setNewData(ch.getInspectItems());
        } else {
            viewHodler.xrv_data.setVisibility(View.GONE);
        }
        // The write-back happens on each bind, ahead of the ChildrenListNew update.
        inspectObjectList.setInspectStandards(dataList);
        // i is the position at bind time; the refresh after removal rebinds the visible rows with
        // their new positions.
        viewHodler.iv_delete.setOnClickListener(v -> {
            dataList.remove(i);
            notifyDataSetChanged();
        });
        // Always shown, so every standard row can be deleted.
        viewHodler.iv_delete.setVisibility(View.VISIBLE);
        // The first bind adds the object when ChildrenListNew is empty; otherwise the entry at
        // pos_index is replaced there.
        if (ChildrenListNew.getChildrenList().inspectObjectLists.size() == 0) {
            ChildrenListNew.getChildrenList().addOneObject(inspectObjectList);
        } else {
            ChildrenListNew.getChildrenList().setStandardList(pos_index, inspectObjectList);
        }
        return view;
    }

    public List<InspectStandards> getData() {
        return dataList;
    }

    /**
     * Null input is read as an empty list. The same list instance is cleared and refilled, and
     * nothing here redraws the list.
     */
    public void setData(List<InspectStandards> data) {
        if (data == null) {
            data = new ArrayList();
        }
        dataList.clear();
        dataList.addAll(data);
    }


    /**
     * Caches the name label, delete icon and nested RecyclerView of one inflated row.
     */
    class ViewHolder {
        TextView tv_name;
        ImageView iv_delete;
        RecyclerView xrv_data;
        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_delete= (ImageView) view.findViewById(R.id.iv_delete);
            xrv_data = (RecyclerView) view.findViewById(R.id.xrv_data);
        }
    }
}
