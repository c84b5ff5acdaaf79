/*
 * Shows a list of ResultResponses as rows with the item name and a choice marker, marking the row
 * whose name equals the name given at construction. A tap passes that row's value and position to
 * the OnClickItemListenerTem set through setOnItemClickListener.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnClickItemListenerTem;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.ResultResponses;

public class PollingResultEditTemAdapter extends BaseQuickAdapter<ResultResponses, BaseViewHolder> {
    OnClickItemListenerTem onItemClickListener;
    Activity activity;
    String itemResultName;

    public PollingResultEditTemAdapter(int layoutResId, Activity activity, String itemResultName) {
        super(layoutResId);
        this.activity = activity;
        this.itemResultName = itemResultName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultResponses wd) {
        helper.setText(R.id.tv_result, wd.getItemName());

        // If no name was given, every row gets the unchosen marker. Otherwise the match is an
        // exact String.equals on getItemName.
        if (itemResultName != null && wd.getItemName().equals(itemResultName)) {
            helper.setBackgroundRes(R.id.iv_ok, R.drawable.b_choosed);
        } else {
            helper.setBackgroundRes(R.id.iv_ok, R.drawable.b_choose);
        }

        // The lambda reads the position when it runs, so the listener gets the row's position at
        // tap time.
        helper.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(wd, helper.getPosition()));


    }

    public void setOnItemClickListener(OnClickItemListenerTem onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
