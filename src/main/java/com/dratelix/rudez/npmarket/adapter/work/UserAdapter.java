/*
 * Binds User records into list rows that show a name and phone number, and keeps a single choice
 * in a static list of UserChoose entries that every instance of the adapter shares. convert draws
 * each row's check mark from that shared list. It also installs a row click handler that toggles
 * or replaces the choice, redraws all rows and then tells the registered item listener. Because
 * the selection is static, it outlasts any one adapter until code changes it.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.model.UserChoose;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.work.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员选择列表
 */
public class UserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    /**
     * Shadows the base adapter's list; the four-argument constructor hands the same list to super,
     * and clear() empties the list the base adapter shows.
     */
    List<User> mData = new ArrayList<>();   //数据列表
    Context context;   //上下文对象
    OnItemClickListener onClickListener;
    OnItemClickListener onItemClickListener;
    /**
     * Static, so every UserAdapter reads and writes the same selection; since each check builds a
     * fresh UserChoose, contains and remove match by UserChoose equals, not by object identity.
     */
    public static List<UserChoose> chooseList =new ArrayList<>();
    int type;   //样式

    /**
     * @param layoutResId
     * @param context     上下文对象
     * @param type        样式 ： 0
     */
    public UserAdapter(int layoutResId, Context context, int type) {
        super(layoutResId);
        this.context = context;
        this.type = type;
    }

    /**
     * @param layoutResId
     * @param context     上下文对象
     * @param type        样式 ： 0
     * @param mData       数据列表
     */
    public UserAdapter(int layoutResId, Context context, int type, List<User> mData) {
        super(layoutResId, mData);
        this.context = context;
        // Holding the same list reference as the base adapter means changes made through either
        // name affect the displayed rows.
        this.mData = mData;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        // Rows are recycled, so the container is made visible again on every bind.
        helper.setVisible(R.id.ll_user,true);
        helper.setText(R.id.tv_name,item.getName());
       helper.setText(R.id.tv_phone,item.getPhoneNum());
        // The key is built only from this user's id and name, so a matching id and name mark the
        // row as chosen.
        UserChoose bean=new UserChoose();
        bean.setID(item.getId());
        bean.setName(item.getName());
        // The selected or unselected icon is set on every bind, so a recycled row never keeps a
        // previous user's mark.
        if(chooseList.contains(bean)) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_ed);
        }else{
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_un);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt inside the click from the captured item, so the key always matches the
                // row that was tapped.
                UserChoose bean=new UserChoose();
                bean.setID(item.getId());
                bean.setName(item.getName());
                // 单选：再次点击取消，点击其他人员则替换
                if(chooseList.contains((bean))){
                    chooseList.remove(bean);
                }else{
                    // Emptying the list before adding keeps at most one entry: with A chosen,
                    // tapping B leaves [B], and tapping B again leaves [].
                    chooseList.removeAll(chooseList);
                    chooseList.add(bean);
                }
                // A full refresh is needed because the previously chosen row, not only this one,
                // must redraw its icon.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    // Subtracting the header count turns the adapter position into an index into
                    // the data list.
                    onItemClickListener.onItemClick(UserAdapter.this, v, helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
    }

    public void clear() {
        // getData() is the list the base adapter renders, so this works even when the mData field
        // holds a different list.
        getData().clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Keeps the listener in this class's own field, which the row click handler calls after it
        // updates the selection.
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnClickListener(OnItemClickListener onItemClickListener){
        this.onClickListener = onItemClickListener;
    }
}
