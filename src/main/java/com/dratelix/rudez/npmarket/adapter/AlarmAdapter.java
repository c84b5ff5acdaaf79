/*
 * Binds each warning to a row, showing empty text wherever a field is null, and takes further
 * pages of warnings through addDatas.
 */
package com.dratelix.rudez.npmarket.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.WarningMsgObj;

import java.util.List;

/**
 * Rows of the alarm tip dialog: title, content and time of each warning.
 */
public class AlarmAdapter extends BaseQuickAdapter<WarningMsgObj.WarningMsg, BaseViewHolder> {

    public AlarmAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningMsgObj.WarningMsg item) {
        helper.setText(R.id.tv_title, item.title == null ? "" : item.title);
        helper.setText(R.id.tv_content, item.content == null ? "" : item.content);
        helper.setText(R.id.tv_time, item.createdDate == null ? "" : item.createdDate);
    }

    /**
     * Appends the list after the rows already shown, through the base adapter's addData, instead
     * of replacing them.
     */
    public void addDatas(List<WarningMsgObj.WarningMsg> data) {
        addData(data);
    }
}
