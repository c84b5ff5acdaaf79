/*
 * Lists result entries as clickable rows showing a title, the last part of the area path, a score
 * and, unless type is 3, a completion time. type also picks the title source: the entry name for
 * 3, and the creator name otherwise. Clicks pass the row position to the listener set by
 * setOnClickListener. Rows arrive through setData or addData, and both redraw.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.SecurityDataList;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SecurityListAdapter extends BaseAdapter {
    List<SecurityDataList> mData = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;
    OnItemClickListener onClickListener;
    int type;

    public SecurityListAdapter(Activity activity, int type) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.type = type;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SecurityDataList wd = mData.get(position);
        ViewHolder viewHodler;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_security, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        // The title comes from getName for type 3 and from getCreaterName for every other type.
        viewHodler.tv_task_name.setText(type == 3 ? wd.getName() : wd.getCreaterName());
        String area = wd.getAreaName();
        if (!MiscUtil.empty(area)) {
            // Keeps the text after the last slash, so "A/B/C" gives "C". With no slash,
            // lastIndexOf returns -1 and the start becomes 0, so the whole string is shown. A
            // trailing slash gives an empty text.
            viewHodler.tv_area.setText(area.substring(area.lastIndexOf("/") + 1, area.length()));
        } else {
            // Cleared explicitly so a recycled row does not keep the previous row's area.
            viewHodler.tv_area.setText("");
        }
        viewHodler.tv_kf_value.setText(String.valueOf(wd.getScore()));
        // For type 3 the whole time row is hidden; for any other type it is shown again and
        // filled, which recycled rows need.
        if (type == 3) {
            viewHodler.ll_time.setVisibility(View.GONE);
        } else {
            viewHodler.ll_time.setVisibility(View.VISIBLE);
            viewHodler.tv_create_time.setText(wd.getCompleteTime());
        }
        viewHodler.ll_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, and the listener is replaced on every
                // bind, so the callback always gets the row the view currently shows.
                if (onClickListener != null) {
                    onClickListener.onItemClick(position, view);
                }
            }
        });
        return convertView;
    }

    public void setData(List<SecurityDataList> data) {
        // Replaces the rows in the adapter's own list; data must be non-null.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<SecurityDataList> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<SecurityDataList> getData() {
        // Returns the live list, not a copy.
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class ViewHolder {
        TextView tv_task_name, tv_area, tv_kf_value, tv_create_time;
        LinearLayout ll_list, ll_time;

        public ViewHolder(View view) {
            tv_task_name = (TextView) view.findViewById(R.id.tv_task_name);
            tv_area = (TextView) view.findViewById(R.id.tv_area);
            tv_kf_value = (TextView) view.findViewById(R.id.tv_kf_value);
            tv_create_time = (TextView) view.findViewById(R.id.tv_create_time);
            ll_list = (LinearLayout) view.findViewById(R.id.ll_list);
            ll_time = (LinearLayout) view.findViewById(R.id.ll_time);
        }
    }
}
