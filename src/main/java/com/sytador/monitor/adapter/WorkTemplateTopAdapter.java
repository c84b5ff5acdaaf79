/*
 * Shows a row of titles taken from the "Name" entry of each map and highlights one of them. Row
 * views are reused through a ViewHolder kept in the view's tag. Clicking a row records its
 * position in the static chooseIndex and then redraws the list, so only that row stays
 * highlighted. setData, addData and clear change the backing list and also refresh the view.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.dratelix.rudez.npmarket.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkTemplateTopAdapter extends BaseAdapter {
    /**
     * Static, so every instance of this adapter shares one selected position; it starts on the
     * first row.
     */
    public static int chooseIndex = 0;
    List<Map<String,Object>> mData=new ArrayList<>();

    int type;
    Context context;
    LayoutInflater inflater;
    OnItemClickListener onClickListener;
    public WorkTemplateTopAdapter(Context context, int type) {
        this.context=context;
        this.type=type;
        inflater=LayoutInflater.from(context);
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
        // Row ids are just positions, so an id does not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        Map<String, Object> wd=mData.get(position);
        // A new view is inflated only when there is no recycled one; a recycled view already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_dialog_top, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        // A recycled view may still show an earlier highlight, so both branches set the colour and
        // the underline. With chooseIndex 2, row 2 is green with its line visible and every other
        // row is grey with no line.
        if(chooseIndex==position){
            MiscUtil.setTextColer(viewHodler.tv_title,context,R.color.color_23C993);
            viewHodler.v_line.setVisibility(View.VISIBLE);
        }else{
            MiscUtil.setTextColer(viewHodler.tv_title,context,R.color.color_888888);
            viewHodler.v_line.setVisibility(View.INVISIBLE);
        }
        // Each map needs a non-null "Name" value, or toString fails.
        viewHodler.tv_title.setText(wd.get("Name").toString());

        viewHodler.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes only when a listener is set, but the redraw on the next
                // line happens on every click.
                if (onItemClickListener!=null) {
                    chooseIndex=position;
                    onItemClickListener.onItemClick(position, v);
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public void setData(List<Map<String,Object>> data){
        // Replaces the current rows with the new ones but leaves chooseIndex as it was.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<Map<String,Object>> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Returns the adapter's own list, so changes made to it are shown only after the next
     * notifyDataSetChanged.
     */
    public List<Map<String,Object>> getData(){
        return mData;
    }

    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }


    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    class ViewHolder {
        TextView tv_title;
        View v_line;
        LinearLayout ll_item;
        public ViewHolder(View v) {
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            v_line= v.findViewById(R.id.v_line);
            ll_item = (LinearLayout) v.findViewById(R.id.ll_item);
        }
    }
}
