/*
 * Shows resources as a two-level list that expands and collapses. Level 0 rows are categories
 * (ResBookListObj) and level 1 rows are the resources under them (ResBookListObj.ResBookObj). The
 * constructor registers one layout per item type, and the base adapter inflates rows from those
 * layouts. Tapping a category shows or hides its children through the base adapter's expand and
 * collapse. Tapping a resource's details text passes that resource to OnBookItemClickListener.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.ResBookListObj;

import java.util.List;

/**
 * 二级分类
 */
public class ResBookAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must match the item type each entity reports, because convert casts the entity
     * according to the view type.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public ResBookAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_resbook0);
        addItemType(TYPE_LEVEL_1, R.layout.item_resbook1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The branch is chosen by view type, not by an instanceof check. An entity that reports
        // TYPE_LEVEL_0 but is not a ResBookListObj makes the cast throw ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final ResBookListObj item0 = (ResBookListObj) item;
                helper.setText(R.id.tv_resType, item0.resourceTypeName);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing groups above this row moves it.
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        // The expanded flag lives on the entity and is updated by expand and
                        // collapse. The first tap inserts the children and the next tap removes
                        // them.
                        if (item0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final ResBookListObj.ResBookObj item1 = (ResBookListObj.ResBookObj) item;
                helper.setText(R.id.tv_resName, item1.resourceName);
                // Count and unit are joined with no space; for example 12 and "kg" give "12kg".
                helper.setText(R.id.tv_resNum, item1.surplusStockNum + item1.unit);
                helper.setText(R.id.tv_specifications, "规格：" + item1.specifications);
                TextView tv_details = helper.getView(R.id.tv_details);
                tv_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener must already be set when the details text is tapped.
                        onBookItemClickListener.onBookItemClick(item1);
                    }
                });
                break;

        }
    }

    public interface OnBookItemClickListener {
        void onBookItemClick(ResBookListObj.ResBookObj resObj);
    }

    OnBookItemClickListener onBookItemClickListener;

    public void setOnBookItemClickListener(OnBookItemClickListener onBookItemClickListener) {
        this.onBookItemClickListener = onBookItemClickListener;
    }
}
