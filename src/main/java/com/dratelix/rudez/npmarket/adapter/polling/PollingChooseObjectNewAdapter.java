/*
 * Lets the user pick one inspection object from a list: each row shows name and code and is marked
 * when its item is in dataLists. A row tap toggles that item; choosing a different one first
 * clears dataLists, so the click path keeps at most one entry. Every tap redraws the whole list so
 * marks stay in step with dataLists.
 */
package com.dratelix.rudez.npmarket.adapter.polling;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择对象适配器
 */

public class PollingChooseObjectNewAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context context;
    OnItemClickItemListener onItemClickListener;

    public PollingChooseObjectNewAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Holds the current selection and is public so the calling screen can read, or preset, the
     * chosen object.
     */
    public List<JSONObject> dataLists = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_name, item.getString("name"));
        // Selected rows get the ticked icon and the highlight colour; all others get the empty
        // icon and the line colour.
        if (dataLists.contains(item)) {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_ed);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.goux_color));
        } else {
            helper.setBackgroundRes(R.id.iv_choose, R.drawable.select_un);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.line_color));
        }
        helper.setText(R.id.tv_code, item.getString("code"));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataLists.contains(item)) {
                    dataLists.remove(item);
                } else {
                    // Emptying the list before adding makes the choice exclusive, e.g. picking B
                    // while A is chosen leaves only B.
                    dataLists.removeAll(dataLists);
                    dataLists.add(item);
                }
                // A full refresh is needed because the previously chosen row, elsewhere in the
                // list, must lose its mark too.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnClickItemListener(OnItemClickItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
