/*
 * Binds temperature alarm records into a multi-select list keyed by record id. Every row hides the
 * handle time and post views and shows a check icon, ticked when the record's id is in chooseList.
 * Tapping a row toggles that id and redraws all rows.
 */
package com.dratelix.rudez.npmarket.adapter.channel;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ChooseChannelAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    int postion = 0;
    /**
     * Ids of the ticked records in tap order, public so the caller can read the selection. Keeping
     * ids rather than objects means a record stays ticked when data with the same id is loaded
     * again, as long as this list is not cleared.
     */
    public List<String> chooseList = new ArrayList<>();

    public ChooseChannelAdapter(int layoutResId, int postion) {
        super(layoutResId);
        this.postion = postion;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {

        helper.setText(R.id.tv_title, MessageFormat.format("体温异常({0}℃)", item.getString("temperature")));
        helper.setText(R.id.tv_area_name, item.getString("areaName"));
        helper.setText(R.id.tv_create_time, MessageFormat.format("报警:{0}", item.getString("createTime")));
        helper.setText(R.id.tv_handle_time, MessageFormat.format("处理:{0}", item.getString("handleTime")));
        helper.setGone(R.id.tv_handle_time, false);
        helper.setGone(R.id.tv_post, false);
        helper.setGone(R.id.iv_choose, true);

        //已选
        if (chooseList.contains(item.getString("id"))) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_gou);
        } else {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.x_no);
        }

        // Adding or removing the id and then calling notifyDataSetChanged rebinds every row, which
        // flips this row's icon through the check above.
        helper.itemView.setOnClickListener(v -> {
            if (chooseList.contains(item.getString("id"))) {
                chooseList.remove(item.getString("id"));
            } else {
                chooseList.add(item.getString("id"));
            }
            notifyDataSetChanged();
        });

    }

}
