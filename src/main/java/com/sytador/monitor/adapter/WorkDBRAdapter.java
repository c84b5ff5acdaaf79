/*
 * Shows the chosen users as name chips followed by one add slot, and forwards taps to two outer
 * listeners without changing the list itself. getView styles the last position as the add button
 * and every earlier position as a name with a delete icon. The chip body reports taps only on the
 * add slot, while the delete icon reports its position to onClickListener, which must update the
 * data and refresh.
 */
package com.sytador.monitor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class WorkDBRAdapter extends BaseAdapter {

    Activity activity;
    LayoutInflater inflater;

    List<UserChoose> mData = new ArrayList<UserChoose>();
    /**
     * onClickListener receives delete taps, onItemClickListener add-slot taps.
     */
    OnItemClickListener onClickListener, onItemClickListener;

    public WorkDBRAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

    }

    // one extra item at the end serves as the "add" button
    @Override
    public int getCount() {
        // With two users the count is 3: positions 0 and 1 are names and 2 is add; an empty list
        // still yields the add slot alone.
        return mData.size()+1;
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
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_work_dbr, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The add slot is always the last position, so every earlier row indexes mData directly.
        // iv_delete is made INVISIBLE there rather than GONE, so it keeps its space in the layout.
        if (position == getCount() - 1) {
            holder.iv_add.setVisibility(View.VISIBLE);
            holder.iv_delete.setVisibility(View.INVISIBLE);
            holder.tv_work_dbr.setVisibility(View.GONE);
            holder.tv_add.setVisibility(View.VISIBLE);
            holder.ll_user.setBackgroundResource(R.drawable.btn_blue_round);
        } else {
            holder.tv_add.setVisibility(View.GONE);
            holder.iv_add.setVisibility(View.GONE);
            holder.iv_delete.setVisibility(View.VISIBLE);
            UserChoose wd = mData.get(position);
            holder.tv_work_dbr.setVisibility(View.VISIBLE);
            holder.tv_work_dbr.setText(wd.getName());
            holder.ll_user.setBackgroundResource(R.drawable.btn_cccccc_round);
        }
        // Fires only for the add slot; taps on name chips are ignored.
        holder.ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    if (position == getCount() - 1) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            }
        });
        // Nothing is removed here; the position captured at bind time goes to the listener, which
        // owns the removal and refresh.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(position, v);
                }
            }
        });

        return view;
    }

    /**
     * Copies the entries in and redraws, with the add slot still after them.
     */
    public void setData(List<UserChoose> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<UserChoose> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<UserChoose> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * @param onClickListener the onClickListener to set
     */

    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * @param onItemClickListener the onItemClickListener to set
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder {
        TextView tv_work_dbr, tv_add;
        ImageView iv_add, iv_delete;
        LinearLayout ll_user;

        public ViewHolder(View v) {
            tv_work_dbr = (TextView) v.findViewById(R.id.tv_work_dbr);
            iv_add = (ImageView) v.findViewById(R.id.iv_add);
            iv_delete = (ImageView) v.findViewById(R.id.iv_delete);
            ll_user = (LinearLayout) v.findViewById(R.id.ll_user);
            tv_add = (TextView) v.findViewById(R.id.tv_add);
        }
    }

}
