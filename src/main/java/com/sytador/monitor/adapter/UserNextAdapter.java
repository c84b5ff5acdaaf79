/*
 * Binds User rows to the item_next_user layout as a single-choice list held in this instance's
 * public chooseList. Each bind shows the name, and shows the phone or "暂无" when MiscUtil.empty
 * reports it empty. It picks select_ed or select_un by whether a UserChoose built from the row's
 * ID and name is in the list. Tapping an unchosen row clears the list before adding, so clicks
 * leave at most one chosen user. Tapping the chosen row removes it and leaves none.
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
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UserNextAdapter extends BaseAdapter {
    List<User> mData = new ArrayList<>();
    Context context;
    /**
     * Per instance and public; clicks keep it at zero or one entry, though code assigning to it
     * directly can add more.
     */
    public List<UserChoose> chooseList = new ArrayList<>();
    LayoutInflater inflater;
    int type;
    OnItemClickListener onItemClickListener, onClickListener;

    public UserNextAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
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
        // New rows are inflated without a parent and tagged with their ViewHolder for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_next_user, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        viewHodler.ll_user.setVisibility(View.VISIBLE);
        if (mData.size() == 0) {
            viewHodler.v_line.setVisibility(View.GONE);
        } else {
            viewHodler.v_line.setVisibility(View.VISIBLE);
        }
        viewHodler.tv_name.setText(wd.getName());
        viewHodler.tv_phone.setText(MiscUtil.empty(wd.getPhone()) ? "暂无" : wd.getPhone());
        UserChoose userChoose = new UserChoose();
        userChoose.setID(wd.getID());
        userChoose.setName(wd.getName());
        // The icon is set on every bind so a recycled row drops its previous user's state.
        if (chooseList.contains(userChoose)) {
            viewHodler.iv_choose.setBackgroundResource(R.drawable.select_ed);
        } else {
            viewHodler.iv_choose.setBackgroundResource(R.drawable.select_un);
        }
        viewHodler.ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserChoose userChoose = new UserChoose();
                userChoose.setID(wd.getID());
                userChoose.setName(wd.getName());
                // Example: with A chosen, tapping B clears the list and leaves [B]; tapping B
                // again leaves [].
                if (chooseList.contains(userChoose)) {
                    chooseList.remove(userChoose);
                } else {
                    chooseList.clear();
                    chooseList.add(userChoose);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }


    /**
     * Copies elements into the held list; the argument is not kept.
     */
    public void setData(List<User> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears only this instance's selection and does not redraw, so call notifyDataSetChanged to
     * refresh the icons.
     */
    public void clearChooseData() {
        chooseList.clear();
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
     * Caches the row views, including v_line, whose visibility getView sets on every bind.
     */
    class ViewHolder {
        TextView tv_name, tv_phone;
        ImageView iv_choose;
        RelativeLayout ll_user;
        View v_line;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            ll_user = (RelativeLayout) view.findViewById(R.id.ll_user);
            v_line = view.findViewById(R.id.v_line);
        }
    }
}
