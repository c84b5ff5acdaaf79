/*
 * Shows resource search results as a two-level list that expands and collapses. Level 0 rows are
 * categories (ResSearchObj); tapping one shows or hides its children through the base adapter's
 * expand and collapse. Level 1 rows (ResSearchObj.Res) show a resource's name and specification,
 * and tapping a whole row passes that resource to OnResClickListener. The constructor registers
 * one layout per type, and convert casts each entity according to its view type.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.ResSearchObj;

import java.util.List;

public class ResSearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must equal the item type each entity reports, or the casts in convert fail.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public ResSearchAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_ressearch_0);
        addItemType(TYPE_LEVEL_1, R.layout.item_ressearch_1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final ResSearchObj item0 = (ResSearchObj) item;
                helper.setText(R.id.tv_resType, item0.resourceTypeName);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is fetched when the row is clicked, because expanding or
                        // collapsing groups above this row moves it.
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        // The flag is read from the entity, so each tap opens the group or closes
                        // it, whichever is the opposite of its current state.
                        if (item0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final ResSearchObj.Res item1 = (ResSearchObj.Res) item;
                helper.setText(R.id.tv_resName, item1.resourceName);
                helper.setText(R.id.tv_specification, item1.specifications);
                // The whole row is clickable. The listener must be set before the first tap.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onResClickListener.onResClick(item1);
                    }
                });
                break;

        }
    }

    /**
     * Receives the tapped resource entity as it is.
     */
    public interface OnResClickListener {
        void onResClick(ResSearchObj.Res resObj);
    }

    OnResClickListener onResClickListener;

    public void setOnResClickListener(OnResClickListener onResClickListener) {
        this.onResClickListener = onResClickListener;
    }
}
