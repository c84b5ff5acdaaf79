/*
 * Shows to-do messages, one row per message, with a date header on the first message of each day.
 * Each row shows a title and the HTML content as styled text. It also shows the time, a status
 * text with a color, and an icon chosen by the type code. A row shows the header when the date
 * part of applyDate differs from the previous item's. The previous item is looked up in the local
 * data field, so items must be loaded through setNewData and then addDatas.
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

public class TodoAdapter extends BaseQuickAdapter<TodoMsgObj.TodoMsg, BaseViewHolder> {

    public TodoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodoMsgObj.TodoMsg item) {
        // Only this one type name is replaced by another label; every other name is shown as it
        // is.
        helper.setText(R.id.tv_title, item.todoTypeName.equals("工单") ? "OA审批" : item.todoTypeName);
        helper.setText(R.id.tv_content, Html.fromHtml(item.todoContent));

        helper.setText(R.id.tv_time, MiscUtil.getHHMMSS(item.applyDate));
        TextView tv_status = helper.getView(R.id.tv_status);
        // State "0" shows the unhandled text in the first color resource. Any other state value
        // counts as handled.
        if (item.state.equals("0")) {
            tv_status.setText("未处理");
            tv_status.setTextColor(App.getInstance().getApplicationContext().getResources().getColor(R.color.color_EA4D4D));
        } else {
            tv_status.setText("已处理");
            tv_status.setTextColor(App.getInstance().getApplicationContext().getResources().getColor(R.color.color_23C993));
        }
        // Each listed code picks an icon. Unlisted codes fall back to the same icon as "4".
        switch (item.todoType) {
            case "7":
                helper.setImageDrawable(R.id.iv_message, SPUtils.getDrawable(R.mipmap.m_work));
                break;

            case "2":
                helper.setImageDrawable(R.id.iv_message, SPUtils.getDrawable(R.mipmap.m_repear));
                break;
            case "1":
                helper.setImageDrawable(R.id.iv_message, SPUtils.getDrawable(R.mipmap.m_xj));
                break;
            case "3":
                helper.setImageDrawable(R.id.iv_message, SPUtils.getDrawable(R.mipmap.m_price));
                break;
            case "4":
                helper.setImageDrawable(R.id.iv_message, SPUtils.getDrawable(R.mipmap.m_resouce));
                break;
            case "6":
                helper.setImageDrawable(R.id.iv_message, SPUtils.getDrawable(R.mipmap.m_score));
                break;
            default:
                helper.setImageDrawable(R.id.iv_message, SPUtils.getDrawable(R.mipmap.m_resouce));
                break;
        }

        TextView tv_date = helper.getView(R.id.tv_date);
        // The date part is the text before the first space in applyDate. Position 0 always shows
        // the header.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            tv_date.setText(item.applyDate.split(" ")[0]);
            tv_date.setVisibility(View.VISIBLE);
        } else {
            // Compares with the previous entry of the local list. If applyDate values "D1 10:00"
            // and "D1 08:00" follow each other, both give "D1" and the header is hidden. Items
            // from the same day must be next to each other for one header per day.
            if (!item.applyDate.split(" ")[0].equals(data.get(position - 1).applyDate.split(" ")[0])) {
                tv_date.setText(item.applyDate.split(" ")[0]);
                tv_date.setVisibility(View.VISIBLE);
            } else {
                tv_date.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Holds the list given to setNewData; convert uses it to look up the previous item.
     */
    List<TodoMsgObj.TodoMsg> data;

    @Override
    public void setNewData(@Nullable List<TodoMsgObj.TodoMsg> data) {
        super.setNewData(data);
        this.data = data;
    }

    /**
     * Appends to the list stored by setNewData, which must have been called first or this field is
     * null.
     */
    public void addDatas(final @NonNull List<TodoMsgObj.TodoMsg> data) {
        this.data.addAll(data);
    }
}
