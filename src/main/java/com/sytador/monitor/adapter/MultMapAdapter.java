/*
 * Shows a multi-select list in which each row is a map, and a row click toggles that row in two
 * parallel selection lists, one of display names and one of ids. The map keys for the name and the
 * id are given at construction. getView paints a hook or cross icon by checking the name list,
 * then wires a click that adds or removes the row's name and id together and redraws. Callers read
 * the selection through the two getters, or seed it through the two setters before the list is
 * shown.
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
import java.util.Map;

public class MultMapAdapter extends BaseAdapter {
    /**
     * Row data; the constructor replaces this with the caller's list by reference, so later
     * changes to that list show after notifyDataSetChanged.
     */
    List<Map<String, Object>> strLists = new ArrayList<>();
    /**
     * Selected display names; clicks add and remove entries here in step with chooseListId.
     */
    List<String> chooseList = new ArrayList<>();
    /**
     * Selected ids, kept entry for entry alongside chooseList by the click handler.
     */
    List<String> chooseListId = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    OnItemClickListener onItemClickListener;
    /**
     * Map keys: name picks the label and selection value of each row, id_2 picks its id.
     */
    String name, id_2;

    public MultMapAdapter(List<Map<String, Object>> strLists, String id, String name, Context context) {
        this.strLists = strLists;
        this.id_2 = id;
        this.name = name;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return strLists.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return strLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_mult, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }

        final Map<String, Object> user = strLists.get(position);
        // Each row map must hold a non-null value under the name key, because toString is called
        // on it.
        viewHodler.tv_name.setText(user.get(name).toString());
        if (chooseList.contains(user.get(name))) {
            viewHodler.iv_check.setBackgroundResource(R.drawable.hook);
        } else {
            viewHodler.iv_check.setBackgroundResource(R.drawable.x_no);
        }
        viewHodler.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is read again at click time using the position captured for this bind.
                // The listener is replaced on every bind, so a recycled view always toggles the
                // row it currently shows.
                Map<String, Object> strUser = strLists.get(position);
                if (chooseList.contains(strUser.get(name))) {
                    chooseListId.remove(strUser.get(id_2).toString());
                    chooseList.remove(strUser.get(name));
                } else {
                    chooseList.add(strUser.get(name).toString());
                    chooseListId.add(strUser.get(id_2).toString());
                }
                // Redraws every row so the icon flips between hook and cross on the clicked row.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public List<String> getChooseIdData() {
        // Returns the live list, not a copy, so changes made by the caller alter the adapter's
        // selection.
        return chooseListId;
    }

    public List<String> getChooseData() {
        return chooseList;
    }

    public void setChooseIdData(List<String> cList) {
        // A null argument leaves the current selection unchanged. Otherwise the items are copied
        // into the existing list, so lists already returned by the getters stay current. Set the
        // names as well so both lists still match.
        if (cList != null) {
            chooseListId.clear();
            chooseListId.addAll(cList);
        }
    }

    public void setChooseData(List<String> cList) {
        if (cList != null) {
            chooseList.clear();
            chooseList.addAll(cList);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static class ViewHolder {
        ImageView iv_check;
        TextView tv_name;
        LinearLayout ll_item;

        public ViewHolder(View view) {
            iv_check = (ImageView) view.findViewById(R.id.iv_check);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }
}
