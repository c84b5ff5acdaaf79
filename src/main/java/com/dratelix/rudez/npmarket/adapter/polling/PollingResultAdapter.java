/*
 * Shows the result options of an inspection record, one label per option. The option whose name
 * equals itemResultName gets the chosen icon and every other option the plain one; a null
 * itemResultName marks none.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordResultResponses;

public class PollingResultAdapter extends BaseQuickAdapter<RecordResultResponses, BaseViewHolder> {

    Activity activity;
    String itemResultName;

    public PollingResultAdapter(int layoutResId, Activity activity, String itemResultName) {
        super(layoutResId);
        this.activity = activity;
        this.itemResultName = itemResultName;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordResultResponses wd) {
        helper.setText(R.id.tv_result, wd.getItemName());

        // Calls equals on the option's own name, so each option needs a non-null name; the match
        // is exact and case-sensitive.
        if (itemResultName != null && wd.getItemName().equals(itemResultName)) {
            helper.setBackgroundRes(R.id.iv_ok, R.drawable.b_hs_choosed);
        } else {
            helper.setBackgroundRes(R.id.iv_ok, R.drawable.b_choose);
        }
    }
}
