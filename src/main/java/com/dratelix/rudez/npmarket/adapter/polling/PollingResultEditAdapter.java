/*
 * Shows a list of RecordResultResponses as rows with the item name and a choice marker. The row
 * whose name equals the name given to the constructor gets the chosen marker, and every other row
 * gets the plain one. Tapping a row passes its record and position to the listener set through
 * setOnItemClickListener, so that listener must be set before any row is tapped.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnClickItemListener;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordResultResponses;

public class PollingResultEditAdapter extends BaseQuickAdapter<RecordResultResponses, BaseViewHolder> {
    OnClickItemListener onItemClickListener;
    Activity activity;
    String itemResultName;
    Boolean choosed = false;

    public PollingResultEditAdapter(int layoutResId, Activity activity, String itemResultName, Boolean choosed) {
        super(layoutResId);
        this.activity = activity;
        this.itemResultName = itemResultName;
        this.choosed = choosed;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordResultResponses wd) {
        helper.setText(R.id.tv_result, wd.getItemName());


        // The null check means that if no name was passed in, every row shows the unchosen marker.
        // The match uses exact, case-sensitive String.equals on the item name.
        if (itemResultName != null && wd.getItemName().equals(itemResultName)) {
            helper.setBackgroundRes(R.id.iv_ok, R.drawable.b_choosed);
        } else {
            helper.setBackgroundRes(R.id.iv_ok, R.drawable.b_choose);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // follows the holder's position at the time of the tap.
                onItemClickListener.onItemClick(wd, helper.getPosition());
            }
        });


    }

    public void setOnItemClickListener(OnClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
