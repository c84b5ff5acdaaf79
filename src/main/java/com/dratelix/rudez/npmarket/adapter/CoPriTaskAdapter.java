/*
 * Lists to-do messages with title, HTML content, time and a colored handled/unhandled label. A
 * date header appears only on the first item of each day. To find day changes, convert compares
 * each item's applyDate day with the previous item's in data, the list reference kept by
 * setNewData. Because of that, setNewData must run before rows bind, and the list order decides
 * where headers fall.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.mvp.model.TodoMsgObj;
import com.dratelix.rudez.npmarket.util.SPUtils;

import java.util.List;

public class CoPriTaskAdapter extends BaseQuickAdapter<TodoMsgObj.TodoMsg, BaseViewHolder> {

    public CoPriTaskAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Same list passed to setNewData, read in convert for the previous item's date. It stays null
     * until setNewData is called.
     */
    List<TodoMsgObj.TodoMsg> data;


    @Override
    protected void convert(BaseViewHolder helper, TodoMsgObj.TodoMsg item) {
        helper.setText(R.id.tv_title, item.todoTypeName);
        // Html.fromHtml lets the content carry markup such as bold or line breaks.
        helper.setText(R.id.tv_content, Html.fromHtml(item.todoContent));
        helper.setText(R.id.tv_time, MiscUtil.getHHMMSS(item.applyDate));
        TextView tv_status = helper.getView(R.id.tv_status);
        // Only state "0" counts as unhandled, and every other value shows as handled. A null state
        // throws on equals.
        if (item.state.equals("0")) {
            tv_status.setText("未处理");
            tv_status.setTextColor(App.getInstance().getApplicationContext().getResources().getColor(R.color.color_EA4D4D));
        } else {
            tv_status.setText("已处理");
            tv_status.setTextColor(App.getInstance().getApplicationContext().getResources().getColor(R.color.color_23C993));
        }
        helper.setImageDrawable(R.id.iv_message, SPUtils.getDrawable(R.mipmap.m_price));


        TextView tv_date = helper.getView(R.id.tv_date);
        int position = helper.getAdapterPosition();
        if (position == 0) {
            //第一项总是显示
            tv_date.setText(item.applyDate.split(" ")[0]);
            tv_date.setVisibility(View.VISIBLE);
        } else {

            //这里每一项跟前面一项对比，日期相等代表是同一天，那么这个是同一组中的
            if (!item.applyDate.split(" ")[0].equals(data.get(position - 1).applyDate.split(" ")[0])) {
                tv_date.setText(item.applyDate.split(" ")[0]);
                tv_date.setVisibility(View.VISIBLE);
            } else {
                //同一组中的项不显示日期
                tv_date.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Also stores the list so convert can look back one position.
     */
    @Override
    public void setNewData(@Nullable List<TodoMsgObj.TodoMsg> data) {
        super.setNewData(data);
        this.data = data;
    }


    /**
     * Appends to the stored list and requests no refresh here. It throws if setNewData has not
     * been called yet.
     */
    public void addDatas(@NonNull List<TodoMsgObj.TodoMsg> data) {
        this.data.addAll(data);
    }

}
