/*
 * Builds the dialog and binds its views, then fills the list with one row per WeekObj showing
 * startDate~endDate. A row tap closes the dialog before the callback runs.
 */
package com.dratelix.rudez.npmarket.widgit.bottomDialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.WeekObj;
import com.sytador.monitor.utils.listener.CallbackString;

import java.util.List;

/**
 * Bottom dialog listing the collection weeks; a tap hands the week's index to the callback.
 */
public class WeekListDialog extends Dialog {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    public WeekListDialog(Context context, List<WeekObj> weeks, final CallbackString callback) {
        super(context, R.style.dialognew);
        setContentView(R.layout.dialog_week_list);
        ButterKnife.bind(this);
        // Fixed tip text shown above the list.
        tv_tips.setText("选择周期");
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        // Positions reported on tap follow the order of the given weeks list.
        BaseQuickAdapter<WeekObj, BaseViewHolder> adapter = new BaseQuickAdapter<WeekObj, BaseViewHolder>(R.layout.item_common_one_dialog, weeks) {
            @Override
            protected void convert(BaseViewHolder helper, WeekObj item) {
                helper.setText(R.id.tv_title, item.startDate + "~" + item.endDate);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            // The index is sent as a decimal string, so the third row gives "2", and a receiver
            // using it as a week index has to parse it.
            callback.onSelected(String.valueOf(position));
        });
        rv_list.setAdapter(adapter);
    }
}
