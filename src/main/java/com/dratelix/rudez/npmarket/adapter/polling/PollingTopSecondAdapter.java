/*
 * Shows a breadcrumb of strings in which every item except the last gets a "->" suffix and the
 * "请选择" placeholder is drawn in green. A tap stores its position in the static chooseIndex,
 * reports it to the OnClickListener set via setOnClickListener, then refreshes the list.
 * chooseIndex is shared by all instances of this adapter.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnClickListener;

public class  PollingTopSecondAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    OnClickListener onClickListener;
    Context context;
    public static int chooseIndex = 0;


    public PollingTopSecondAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {


        // The colour depends on the item's text, not on chooseIndex, so any entry equal to "请选择"
        // is green wherever it sits.
        if (item.equals("请选择")) {
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_23C993));
        } else {
            helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.color_222222));
        }
        helper.setGone(R.id.v_line, false);
        // For ["A", "B", "请选择"] the rows read "A->", "B->" and "请选择". The last-row test uses the
        // current data size, so after an item is appended the old last row gains its arrow only
        // when it is bound again.
        if (helper.getPosition() == getData().size() - 1) {
            helper.setText(R.id.tv_title, item);
        } else {
            helper.setText(R.id.tv_title, item + "->");
        }
        helper.itemView.setOnClickListener(v -> {
            // The index is stored before the listener call so the listener and any code reading
            // the static field see the same value.
            chooseIndex = helper.getPosition();
            onClickListener.onItemClick(chooseIndex);
            notifyDataSetChanged();
        });

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
