/*
 * Binds User rows to the item_user layout as a multi-choice list, with ticks kept in this
 * instance's own public chooseList rather than a shared static one. Each bind shows name and
 * phone. It shows the hook icon when a UserChoose built from the row's ID and name is in the list,
 * and x_no otherwise. The click handler it sets toggles that entry and redraws. Callers read
 * chooseList directly to get the chosen users.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.model.User;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UserMultAdapter extends BaseAdapter {
    List<User> mData = new ArrayList<>();
    Context context;
    /**
     * Per instance and public; any number of users can be in it, and membership uses
     * UserChoose.equals on new objects built from ID and name.
     */
    public List<UserChoose> chooseList = new ArrayList<>();
    LayoutInflater inflater;
    OnItemClickListener onItemClickListener, onClickListener;

    public UserMultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        ViewHolder viewHodler;
        final User wd = mData.get(position);
        // Inflated rows store their ViewHolder as the tag so recycled rows reuse the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        viewHodler.ll_user.setVisibility(View.VISIBLE);
        viewHodler.tv_name.setText(wd.getName());
        viewHodler.tv_phone.setText(wd.getPhone());
        UserChoose userChoose = new UserChoose();
        userChoose.setID(wd.getID());
        userChoose.setName(wd.getName());
        // The icon is set on both branches, so a recycled row drops the state of its previous
        // user.
        if (chooseList.contains(userChoose)) {
            viewHodler.iv_choose.setBackgroundResource(R.drawable.hook);
        } else {
            viewHodler.iv_choose.setBackgroundResource(R.drawable.x_no);
        }
        // Example: tapping A then B leaves [A, B], and tapping A again leaves [B].
        viewHodler.ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserChoose userChoose = new UserChoose();
                userChoose.setID(wd.getID());
                userChoose.setName(wd.getName());
                if (chooseList.contains(userChoose)) {
                    chooseList.remove(userChoose);
                } else {
                    chooseList.add(userChoose);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Copies elements into the held list; passing the held list itself empties it first and leaves
     * it empty.
     */
    public void setData(List<User> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * dex must be within 0..size-1, or List.set throws.
     */
    public void setData(int dex, User data) {
        mData.set(dex, data);
        notifyDataSetChanged();
    }

    public void addData(List<User> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<User> getData() {
        return mData;
    }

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

    /**
     * Looks up only the four views this adapter writes.
     */
    class ViewHolder {
        TextView tv_name, tv_phone;
        ImageView iv_choose;
        RelativeLayout ll_user;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            ll_user = (RelativeLayout) view.findViewById(R.id.ll_user);
        }
    }
}
