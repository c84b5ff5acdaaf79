/*
 * Shows a contact list grouped under index letters. Each row has a one-character avatar, name,
 * department and phone, and shift, duty and type badges that appear only when non-empty. The index
 * header is shown when a row's key differs from the previous row's key in data. data must
 * therefore match the displayed order, either the constructor list or one filled by setDataList.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<ContactModel, BaseViewHolder> {
    /**
     * Used only to look up the previous row's key in convert. It is replaced by the list given to
     * the second constructor.
     */
    List<ContactModel> data = new ArrayList<>();
    Context context;
    public ContactsAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context  = context;
    }

    /**
     * Replaces the lookup list's contents without passing it to the base adapter or refreshing.
     * The caller must give the base adapter a list in the same order, or headers will be wrong.
     */
    public void setDataList(List<ContactModel> list) {
        data.clear();
        data.addAll(list);
    }

    public ContactsAdapter(int layoutResId, @Nullable List<ContactModel> data, Context context) {
        super(layoutResId, data);
        this.context  = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactModel item) {
        TextView tv_name_one = helper.getView(R.id.tv_name_one);
        TextView tv_index = helper.getView(R.id.tv_index);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_banci = helper.getView(R.id.tv_banci);
        TextView tv_zaigang = helper.getView(R.id.tv_zaigang);
        TextView tv_zhibanleixing = helper.getView(R.id.tv_zhibanleixing);

        helper.setText(R.id.tv_tel_dept, item.deptName + " | " + item.contactNumber);
        tv_name.setText(item.getStaffName());
        // The avatar is the last character of the staff name, or empty when the name is empty or
        // null.
        tv_name_one.setText(TextUtils.isEmpty(item.getStaffName()) ? "" : item.getStaffName().substring(item.getStaffName().length() - 1));
        if (TextUtils.isEmpty(item.dutyShift)) {
            tv_banci.setVisibility(View.GONE);
        } else {
            tv_banci.setText(item.dutyShift);
            tv_banci.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.duty)) {
            tv_zaigang.setVisibility(View.GONE);
        } else {
            tv_zaigang.setText(item.duty);
            tv_zaigang.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.type)) {
            tv_zhibanleixing.setVisibility(View.GONE);
        } else {
            tv_zhibanleixing.setText(item.type);
            tv_zhibanleixing.setVisibility(View.VISIBLE);
        }

        int position = helper.getLayoutPosition();
        //这里每一项跟前面一项对比索引key，相等代表是同一组中的
        if (position != 0 && (item.key == null || (data.get(position - 1)
                .getKey()
                .equals(item.key)))) {
            //同一组中的项不显示索引
            tv_index.setVisibility(View.GONE);

        } else {
            //每组第一项显示索引
            tv_index.setVisibility(View.VISIBLE);
            String key = item.key;
            // If the key contains a double quote or '!' anywhere, its first character is dropped.
            // For example, "!A" becomes "A".
            if (key != null && (key.contains("\"") || key.contains("!"))) {
                key = key.substring(1);
            }
            tv_index.setText(key);

        }
    }

}
