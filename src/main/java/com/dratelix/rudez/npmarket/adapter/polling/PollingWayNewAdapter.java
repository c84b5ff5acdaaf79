/*
 * Shows a list of plain strings, drawing every row in the chosen style with check icons and a
 * highlighted background.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

import java.util.ArrayList;
import java.util.List;

public class PollingWayNewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;
    public List<String> chooses = new ArrayList<>();


    public PollingWayNewAdapter(int layoutResId, Context context, Boolean isEdit) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String data) {

            // There is no per-item condition here: each string is drawn as chosen, whatever its
            // value.
            helper.setVisible(R.id.iv_right, true);
            helper.setVisible(R.id.iv_right_g, true);
            helper.setBackgroundRes(R.id.fl_choose, R.drawable.shape_color_b8f0df);

        // The result marker is always hidden, and the string itself becomes the title.
        helper.setGone(R.id.tv_result, false);
        helper.setText(R.id.tv_title, data);

    }

    OnItemClickItemListener onItemClickListener;

}
