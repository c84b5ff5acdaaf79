/*
 * Shows users grouped under headers, one row per map entry, with row order taken from a keys list
 * that must be set through setKeys and match the map's keys. Each header shows the department or
 * post name of the group's first user. Under it sits a MyListView backed by a new UserAdapter over
 * that group's list, whose ticks go into UserAdapter's static selection. One pair of fields,
 * choosePostion and isExend, records which header was last tapped and whether it is open. Every
 * header tap flips isExend, moves choosePostion and redraws.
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
import com.sytador.monitor.model.User;
import com.sytador.monitor.utils.MapNotNull;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserGroupAdapter extends BaseAdapter {
    Map<String, List<User>> mData = new HashMap<>();
    private Context context;
    int type;
    private LayoutInflater inflater;
    OnItemClickListener onItemClickListener, onClickListener;

    public UserGroupAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts map entries, while getView and getItem index keys, so keys needs at least this
        // many entries or indexing throws.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(keys.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Index of the last tapped header; -1 means none has been tapped, so no group starts expanded.
     */
    public int choosePostion = -1;//选择的是哪个

    /**
     * Open state of the group at choosePostion only; every other group draws collapsed.
     */
    public boolean isExend = false;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        String key = keys.get(position);
        // The key must be present in the map and its list must be non-empty, because the header
        // reads wd.get(0).
        final List<User> wd = mData.get(key);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        viewHodler.ll_dept.setVisibility(View.VISIBLE);
        // type 1 labels the group by department name and any other value by post name, each passed
        // through MapNotNull.strNotNull.
        if (type == 1) {
            viewHodler.tv_dep.setText(MapNotNull.strNotNull(wd.get(0).getDeptName()));
        } else {
            viewHodler.tv_dep.setText(MapNotNull.strNotNull(wd.get(0).getPostName()));
        }
        //实例化一个适配器
        UserAdapter userAdapter = new UserAdapter(context, 0,
                wd);
        // A new UserAdapter is made on each bind and shares the group's list by reference. Ticks
        // still survive the rebuild because UserAdapter keeps them in its static list.
        viewHodler.listView.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                notifyDataSetChanged();
            }
        });
        // Example: with all groups closed, tapping header 2 sets isExend true and choosePostion 2,
        // so group 2 opens. Tapping header 3 next sets isExend false and choosePostion 3, so all
        // groups draw collapsed and header 3 needs a second tap to open.
        if (choosePostion == position) {//当前点击的列
            if (isExend) {
                viewHodler.iv_extend.setBackgroundResource(R.drawable.r_s);
                viewHodler.listView.setVisibility(View.VISIBLE);
            } else {
                viewHodler.iv_extend.setBackgroundResource(R.drawable.r_x);
                viewHodler.listView.setVisibility(View.GONE);
            }
        } else {
            viewHodler.iv_extend.setBackgroundResource(R.drawable.r_x);
            viewHodler.listView.setVisibility(View.GONE);
        }
        viewHodler.ll_dept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isExend = !isExend;
                choosePostion = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Replaces the held map with the given one, which is kept as it is.
     */
    public void setData(Map<String, List<User>> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces the held map just as setData does; it does not merge entries.
     */
    public void addData(Map<String, List<User>> data) {
        mData = data;
        notifyDataSetChanged();
    }

    List<String> keys = new ArrayList<>();

    /**
     * Does not redraw, so set keys before setData or call notifyDataSetChanged afterwards so rows
     * and keys agree.
     */
    public void setKeys(List<String> keys){
        this.keys = keys;
    }

    public Map<String, List<User>> getData() {
        return mData;
    }

    /**
     * Empties the map passed to setData, since that map is held by reference.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class ViewHolder {
        TextView tv_name, tv_dep;
        ImageView iv_extend;
        LinearLayout ll_dept;
        MyListView listView;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_extend = (ImageView) view.findViewById(R.id.iv_extend);
            tv_dep = (TextView) view.findViewById(R.id.tv_dep);
            ll_dept = (LinearLayout) view.findViewById(R.id.ll_dept);
            listView = (MyListView) view.findViewById(R.id.listView);
        }
    }
}
