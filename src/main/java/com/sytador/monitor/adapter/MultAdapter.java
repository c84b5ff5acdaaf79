/*
 * Shows a list of strings with a check mark per row, and toggles a string in and out of a chosen
 * list when its row is tapped. Selection is tracked by value, so duplicate strings in the list are
 * checked and unchecked together. setChooseData preloads the selection, and getChooseData returns
 * the live chosen list.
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
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MultAdapter extends BaseAdapter {
    /**
     * Kept as the caller's list, not copied.
     */
    List<String> strLists = new ArrayList<>();
    /**
     * Chosen strings in the order they were first tapped. A tap never adds a string that is
     * already present.
     */
    List<String> chooseList = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    OnItemClickListener onItemClickListener;

    public MultAdapter(List<String> strLists, Context context) {
        this.strLists = strLists;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {//获取需要展示的view数量
        return strLists.size();
    }

    @Override
    public String getItem(int position) {
        return strLists.get(position);
    }

    @Override
    public long getItemId(int position) {//传入需要展示的view的下标，返回对应view的id
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHodler;
        if (view == null) {
            view = inflater.inflate(R.layout.item_mult, null);
            viewHodler = new ViewHolder(view);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) view.getTag();
        }
        String user = strLists.get(position);
        viewHodler.tv_name.setText(user);
        // The hook drawable marks chosen rows and x_no marks the rest. Both branches set the
        // background because rows are recycled.
        if (chooseList.contains(user)) {
            viewHodler.iv_check.setBackgroundResource(R.drawable.hook);
        } else {
            viewHodler.iv_check.setBackgroundResource(R.drawable.x_no);
        }

        viewHodler.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by value. With items A, B, A, tapping either A row adds A once, and
                // after notifyDataSetChanged both A rows show checked.
                String strUser = strLists.get(position);
                if (chooseList.contains(strUser)) {
                    chooseList.remove(strUser);
                } else {
                    chooseList.add(strUser);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public List<String> getChooseData() {
        return chooseList;
    }

    private static class ViewHolder {
        TextView tv_name;
        ImageView iv_check;
        LinearLayout ll_item;

        public ViewHolder(View v) {
            iv_check = (ImageView) v.findViewById(R.id.iv_check);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            ll_item = (LinearLayout) v.findViewById(R.id.ll_item);
        }
    }

    /**
     * Replaces the selection without calling notifyDataSetChanged, so rows already on screen keep
     * their old marks until the next redraw.
     */
    public void setChooseData(List<String> cList) {
        chooseList.clear();
        chooseList.addAll(cList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
