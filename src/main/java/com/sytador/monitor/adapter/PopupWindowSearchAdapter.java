/*
 * Lists menu entries for a search popup and highlights one selected row. The selected row shows a
 * check mark if its entry has no sub-menu, or an arrow if it has one. The selected index is set
 * from outside through setSelectPosition and read in getView, and every other row is drawn plain.
 * setData and addData change the constructor's list in place and redraw.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.model.MenuVo;
import com.sytador.monitor.utils.MapNotNull;

import java.util.List;

public class PopupWindowSearchAdapter extends BaseAdapter {
    private Context context;
    private List<MenuVo> list;
    private LayoutInflater inflater;
    /**
     * -1 means no row is selected, so every row is drawn plain with both icons hidden.
     */
    private int selectPosition = -1;

    public PopupWindowSearchAdapter(Context context, List<MenuVo> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public void setData(List<MenuVo> data) {
        // Clears the list passed to the constructor, since it is held by reference; data must be
        // non-null.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<MenuVo> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        StateViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.search_list_item, null);
            holder = new StateViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.img_choose = (ImageView) view.findViewById(R.id.img_choose);
            holder.img_arrow_left = (ImageView) view.findViewById(R.id.img_arrow_left);
            view.setTag(holder);
        } else {
            holder = (StateViewHolder) view.getTag();
        }
        final MenuVo vo =  list.get(position);
        holder.tv_name.setText(MapNotNull.strNotNull(list.get(position).name));
        // Every branch sets both icons and the text color, so a recycled row never keeps the look
        // of the row it last showed.
        if (selectPosition == position) {
            // A null or empty subMenu counts as a leaf and shows the check mark; an entry with
            // sub-items shows the arrow instead. Both use the highlight text color.
            if (vo.subMenu == null || vo.subMenu.size() == 0 ) {
                holder.img_choose.setVisibility(View.VISIBLE);
                holder.img_arrow_left.setVisibility(View.GONE);
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorMainTab));
            } else {
                holder.img_choose.setVisibility(View.GONE);
                holder.img_arrow_left.setVisibility(View.VISIBLE);
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorMainTab));
            }
        } else {
            holder.img_choose.setVisibility(View.GONE);
            holder.img_arrow_left.setVisibility(View.GONE);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.defaultColor));
        }

        return view;
    }

    public void setSelectPosition(int position) {
        // Does not redraw; call notifyDataSetChanged or setData afterwards for the new highlight
        // to appear.
        selectPosition = position;
    }

    class StateViewHolder {
        TextView tv_name;
        ImageView img_choose, img_arrow_left;
    }
}
