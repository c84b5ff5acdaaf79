/*
 * Draws the detail entries of one content group as rows with a label, a score, a completion time
 * and, for type 3, an extra value. type picks both the row layout and whether the extra value is
 * filled. It is fixed per adapter, so a recycled view already has the right layout. The list
 * passed in is held by reference, so setData and clearList also change the caller's list.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.SecurityWrongList;
import com.sytador.monitor.utils.MapNotNull;
import com.sytador.monitor.utils.MiscUtil;

import java.util.ArrayList;
import java.util.List;

public class SecurityContentItemAdapter extends BaseAdapter {
    List<SecurityWrongList> dataLists = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    int type;

    public SecurityContentItemAdapter(Context context, List<SecurityWrongList> lists, int type) {
        this.context = context;
        // Held by reference; when built by SecurityContentAdapter this is the detail list of that
        // group's data object.
        this.dataLists = lists;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataLists.size();
    }

    @Override
    public Object getItem(int position) {
        return dataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (null == convertView) {
            // The layout is chosen only when a new view is inflated. A recycled view keeps the
            // layout it was first inflated with, which still matches because type does not change.
            if (type == 3) {
                convertView = inflater.inflate(R.layout.item_security_content_dq_item, null);
            } else {
                convertView = inflater.inflate(R.layout.item_security_content_item, null);
            }
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        SecurityWrongList ch = dataLists.get(position);
        viewHodler.tv_name.setText(MapNotNull.strNotNull(ch.getLabel()));
        viewHodler.tv_name_value.setText(String.valueOf(ch.getScore()));
        // The extra value field is written only for type 3, which uses the dedicated layout.
        if (type == 3) {
            viewHodler.tv_normore_value.setText(String.valueOf(ch.getValue()));
        }
        // An empty completion time hides the time view. Otherwise it is made visible again, so a
        // recycled row that hid it shows the new time.
        if (MiscUtil.empty(ch.getCompleteTime())) {
            viewHodler.tv_time.setVisibility(View.GONE);
        } else {
            viewHodler.tv_time.setVisibility(View.VISIBLE);
            viewHodler.tv_time.setText(ch.getCompleteTime());
        }
        return convertView;
    }

    public void clearList() {
        dataLists.clear();
        notifyDataSetChanged();
    }

    public void setData(List<SecurityWrongList> lists) {
        // Clears the list held by reference, which is the caller's own list; lists must be
        // non-null.
        dataLists.clear();
        dataLists.addAll(lists);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_name, tv_time, tv_name_value, tv_normore_value;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_name_value = (TextView) view.findViewById(R.id.tv_name_value);
            tv_normore_value = (TextView) view.findViewById(R.id.tv_normore_value);
        }
    }
}
