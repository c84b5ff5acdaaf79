/*
 * Shows monitoring points from string maps, one row each, with a fixed type icon and the Name,
 * Group_Name and AreaAddress values. Row taps go to an OnItemClickListener with the row position.
 * Data is held in an internal list: setData replaces it, addData extends it and clear empties it.
 * Each of these is followed by notifyDataSetChanged.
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
import com.sytador.monitor.utils.MapNotNull;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 监控
 */
public class MonitorAdapter extends BaseAdapter {
    /**
     * Each map must contain AreaAddress, because getView calls equals on that value and a missing
     * key throws.
     */
    private List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
    private LayoutInflater inflater;
    private Context context;
    OnItemClickListener onItemClickListener;

    public MonitorAdapter(Context context) {
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup arg2) {
        View view = convertView;
        ViewHolder viewHodler;
        // Views are looked up only when a row is inflated. Recycled rows reuse the holder stored
        // in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.monitor_list_item, null);
            viewHodler = new ViewHolder();
            viewHodler.tv_monitor_name = (TextView) view.findViewById(R.id.tv_monitor_name);
            viewHodler.tv_monitor_state = (TextView) view.findViewById(R.id.tv_monitor_state);
            viewHodler.tv_monitor_address = (TextView) view.findViewById(R.id.tv_monitor_address);
            viewHodler.img_type = (ImageView) view.findViewById(R.id.img_type);
            viewHodler.ll_list = (LinearLayout) view.findViewById(R.id.ll_list);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) view.getTag();
        }
        final Map<String, String> map = mData.get(position);
        // Every row gets the same drawable, reset on each bind.
        viewHodler.img_type.setImageDrawable(context.getResources().getDrawable(R.drawable.monitor_type));
        // AreaAddress fills the view named tv_monitor_state, showing --- when it is empty.
        // Group_Name fills tv_monitor_address.
        viewHodler.tv_monitor_state.setText(map.get("AreaAddress").equals("")?"---": map.get("AreaAddress"));
        // Name and Group_Name pass through MapNotNull.strNotNull, unlike AreaAddress above.
        viewHodler.tv_monitor_name.setText(MapNotNull.strNotNull(map.get("Name")));
        viewHodler.tv_monitor_address.setText(MapNotNull.strNotNull(map.get("Group_Name")));
        viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set. The position captured at bind time is
                // passed on with the tapped view.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            }
        });
        return view;
    }

    /**
     * The adapter owns mData, so the given maps are copied into it by reference. Later changes to
     * the caller's list do not reach the adapter until the next setData or addData.
     */
    public void setData(List<Map<String, String>> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<Map<String, String>> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<Map<String, String>> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_monitor_name;
        TextView tv_monitor_state;
        TextView tv_monitor_address;
        ImageView img_type;
        LinearLayout ll_list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
