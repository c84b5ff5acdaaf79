/*
 * Binds WarningMsgs items into rows with title, content, time and a colored handled or unhandled
 * status. An action button appears only while state is "0", and its clicks report the row position
 * to OnAlarmClickListener. A day header appears on the first row and wherever the date part of
 * createdDate changes from the row above. Rows must be supplied through setNewData so the local
 * data field matches the displayed list.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.mvp.model.WarningMsgs;

import java.util.List;

public class WarningsAdapter extends BaseQuickAdapter<WarningMsgs, BaseViewHolder> {
    OnAlarmClickListener onClickListener;
    /**
     * Mirror of the list passed to setNewData; convert reads the previous row from it for the day
     * header.
     */
    List<WarningMsgs> data;
    public interface OnAlarmClickListener {
        void onClick(int pos);
    }


    public WarningsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningMsgs item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_time, MiscUtil.getHHMMSS(item.createdDate));
        // setGone makes the button visible only for state "0" and removes it otherwise; state must
        // be non-null here and below.
        helper.setGone(R.id.tv_post, item.state.equals("0"));
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_post = helper.getView(R.id.tv_post);
        if (item.state.equals("0")) {
            tv_status.setText("未处理");
            tv_status.setTextColor(App.getInstance().getApplicationContext().getResources()
                    .getColor(R.color.color_EA4D4D));
        } else {
            tv_status.setText("已处理");
            tv_status.setTextColor(App.getInstance().getApplicationContext().getResources()
                    .getColor(R.color.color_23C993));
        }
        // Reports the holder's current position at click time rather than capturing it at bind
        // time.
        tv_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null)
                    onClickListener.onClick(helper.getPosition());
            }
        });

        TextView tv_date = helper.getView(R.id.tv_date);
        int position = helper.getAdapterPosition();
        // Date part is the text before the first space of createdDate; equal prefixes on adjacent
        // rows hide the header.
        if (position == 0) {
            tv_date.setText(item.createdDate.split(" ")[0]);
            tv_date.setVisibility(View.VISIBLE);
        } else {
            WarningMsgs json = data.get(position - 1);
            if (!item.createdDate.split(" ")[0].equals(json.createdDate.split(" ")[0])) {
                tv_date.setText(item.createdDate.split(" ")[0]);
                tv_date.setVisibility(View.VISIBLE);
            } else {
                tv_date.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setNewData(@Nullable List<WarningMsgs> data) {
        super.setNewData(data);
        this.data = data;
    }
    public void setOnClickLintener(OnAlarmClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
