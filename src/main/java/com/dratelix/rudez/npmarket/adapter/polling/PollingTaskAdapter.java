/*
 * Binds task JSON objects to list rows showing task name, urgency level, type, creation time,
 * creator department and a "done/total" style count. A tap passes the item and its position to the
 * OnItemClickItemListener set via setOnClickItemListener.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;
import com.dratelix.rudez.npmarket.util.SPUtils;

public class PollingTaskAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    OnItemClickItemListener onItemClickListener;
    Activity context;


    public PollingTaskAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_task, item.getString("taskName"));
        // The level text is set first, and then SPUtils.setUrgency styles the same view from the
        // "taskLevel" code.
        helper.setText(R.id.tv_level, item.getString("taskLevelName"));
        SPUtils.setUrgency(context, (TextView) helper.getView(R.id.tv_level), item.getString("taskLevel"));
        helper.setText(R.id.tv_type, item.getString("taskTypeName"));
        helper.setText(R.id.tv_time, item.getString("createTime"));
        helper.setText(R.id.tv_dept, item.getString("deptForCreator"));
        // A "checkDetail" such as "3/10" shows "3" inside a #222222 font tag followed by "/10".
        // Only the first two slash-separated parts are used, and an empty value clears the field
        // so a reused row does not keep old text.
        if (!MiscUtil.empty(item.getString("checkDetail")))
            helper.setText(R.id.tv_count, Html.fromHtml("<font color=\"#222222\">" + item.getString("checkDetail").split("/")[0] + "</font>" + "/" + item.getString("checkDetail").split("/")[1]));
        else
            helper.setText(R.id.tv_count, "");

        // The position is read when the tap happens, so it matches the row's current place in the
        // list.
        helper.itemView.setOnClickListener(t -> onItemClickListener.onItemClick(item, helper.getPosition()));
    }

    public void setOnClickItemListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
