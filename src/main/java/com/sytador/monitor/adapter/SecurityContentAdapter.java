/*
 * Shows a two-level list in which each outer row has a standard-name title and a nested list of
 * its detail entries. For each bind, getView builds a new SecurityContentItemAdapter from the
 * row's details and passes on the constructor's type, which the inner rows use to pick their
 * layout. setData and clearList replace or empty the outer rows and then redraw.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.SecurityContentList;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class SecurityContentAdapter extends BaseAdapter {
    List<SecurityContentList> dataLists = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    /**
     * Not read here except to pass on to each inner adapter.
     */
    int type;

    public SecurityContentAdapter(Context context, int type) {
        this.context = context;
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
            convertView = inflater.inflate(R.layout.item_security_content, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }

        SecurityContentList ch = dataLists.get(position);
        // An empty standard name hides the title view. Otherwise the title is shown again, which a
        // recycled row needs if it was hidden before.
        if (MiscUtil.empty(ch.getStandardName())) {
            viewHodler.tv_name.setVisibility(View.GONE);
        } else {
            viewHodler.tv_name.setVisibility(View.VISIBLE);
            viewHodler.tv_name.setText(ch.getStandardName());
        }
        // getStandardDetails must be non-null, since size is called on it. With no entries the
        // inner adapter is set to null, so a recycled row drops the entries of the row it last
        // showed.
        if (ch.getStandardDetails().size() > 0) {
            viewHodler.xrv_data.setAdapter(new SecurityContentItemAdapter(context, ch.getStandardDetails(), type));
        } else {
            viewHodler.xrv_data.setAdapter(null);
        }
        return convertView;
    }

    public void clearList() {
        dataLists.clear();
        notifyDataSetChanged();
    }

    public void setData(List<SecurityContentList> lists) {
        // Copies the items into the adapter's own list; lists must be non-null.
        dataLists.clear();
        dataLists.addAll(lists);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_name;
        MyListView xrv_data;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            xrv_data = (MyListView) view.findViewById(R.id.xrv_data);
        }
    }
}
