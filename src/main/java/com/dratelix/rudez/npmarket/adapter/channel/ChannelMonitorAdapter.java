/*
 * Binds temperature alarm records into rows, with the constructor's postion value choosing between
 * two layouts. When postion is 0 the row shows a post button and hides the handle time; any other
 * value shows the handle time and hides the button. Taps on the button and on the row body go to
 * two separate optional listeners, each given the record and its position.
 */
package com.dratelix.rudez.npmarket.adapter.channel;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

import java.text.MessageFormat;

public class ChannelMonitorAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Mode flag fixed at construction and only compared with 0.
     */
    int postion = 0;

    public ChannelMonitorAdapter(int layoutResId, int postion) {
        super(layoutResId);
        this.postion = postion;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {

        // With temperature "37.5" the title becomes 体温异常(37.5℃); a missing value is printed as
        // null.
        helper.setText(R.id.tv_title, MessageFormat.format("体温异常({0}℃)", item.getString("temperature")));
        helper.setText(R.id.tv_area_name, item.getString("areaName"));
        helper.setText(R.id.tv_create_time, "报警:" + item.getString("createTime"));
        helper.setText(R.id.tv_handle_time, "处理:" + item.getString("handleTime"));
        // setGone shows the view when its flag is true and removes it from layout when false.
        helper.setGone(R.id.tv_handle_time, postion != 0 ? true : false);
        helper.setGone(R.id.tv_post, postion == 0 ? true : false);

        helper.getView(R.id.tv_post).setOnClickListener(v -> {
            if (onItemButtonClickListener != null) {
                onItemButtonClickListener.onItemClick(item, helper.getPosition());
            }
        });

        helper.getView(R.id.ll_item).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, helper.getPosition());
            }
        });
    }

    OnItemClickItemListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickItemListener onItemButtonClickListener;

    public void setOnItemButtonClickListener(OnItemClickItemListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

}
