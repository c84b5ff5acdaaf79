/*
 * Binds a list of User rows to the item_user layout and lets the user tick or untick each row. The
 * ticks are kept in a static list that every instance of this adapter shares. getView fills in
 * name and phone, then shows the select_ed or select_un icon depending on whether a UserChoose
 * built from the row's ID and name is in that list. Its click handler toggles that entry and
 * redraws. Because the selection is static, it outlives any one list or screen and is reset only
 * by clearChooseData or by editing chooseList directly.
 */
package com.sytador.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.model.User;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends BaseAdapter {
    /**
     * Shared by all instances, so the adapters that UserGroupAdapter builds for each group read
     * and write the same selection. Membership is tested with UserChoose.equals on freshly built
     * objects, not by identity.
     */
    public static List<UserChoose> chooseList = new ArrayList<>();
    List<User> mData = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    int type;
    OnItemClickListener onItemClickListener, onClickListener;

    public UserAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The given list becomes the backing list itself, so later setData, addData and clear calls
     * change the caller's list in place.
     */
    public UserAdapter(Context context, int type, List<User> datas) {
        this.context = context;
        this.mData = datas;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        final User wd = mData.get(position);
        // New rows are inflated without a parent and tagged with their ViewHolder, so recycled
        // rows skip findViewById.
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
        // The icon is set on every bind, so a recycled row never keeps the tick of the user it
        // showed before.
        if (chooseList.contains(userChoose)) {
            viewHodler.iv_choose.setBackgroundResource(R.drawable.select_ed);
        } else {
            viewHodler.iv_choose.setBackgroundResource(R.drawable.select_un);
        }
        // Example: tapping A then B leaves [A, B], and tapping A again leaves [B];
        // notifyDataSetChanged rebinds so the icons follow the list.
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
     * Copies the elements into the held list rather than keeping the argument.
     */
    public void setData(List<User> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the selection for every instance; visible rows keep their icons until their adapter
     * next redraws.
     */
    public static void clearChooseData() {
        chooseList.clear();
    }

    public static void delChooseData(UserChoose data) {
        chooseList.remove(data);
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

    class ViewHolder {
        TextView tv_name, tv_phone, tv_dep;
        ImageView iv_extend, iv_choose;
        LinearLayout ll_dept;
        RelativeLayout ll_user;
        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_extend = (ImageView) view.findViewById(R.id.iv_extend);
            iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_dep = (TextView) view.findViewById(R.id.tv_dep);
            ll_dept = (LinearLayout) view.findViewById(R.id.ll_dept);
            ll_user = (RelativeLayout) view.findViewById(R.id.ll_user);
        }
    }
}
