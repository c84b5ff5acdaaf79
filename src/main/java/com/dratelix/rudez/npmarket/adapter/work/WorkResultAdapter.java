/*
 * Shows a two-level list, each type inflated from its own layout. Level-0 WorkObj items are
 * numbered headings, and level-1 WorkObj1 items are lines prefixed with a dot. The heading number
 * is worked out again on every bind by counting level-0 items from the start of the data.
 */
package com.dratelix.rudez.npmarket.adapter.work;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.WorkObj;

import java.util.List;

public class WorkResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Number of the level-0 header last bound, counted among level-0 items up to its position.
     * Numbering starts at 1.
     */
    public int postion = 0;

    public WorkResultAdapter( List<MultiItemEntity> data ) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_work_result0);
        addItemType(TYPE_LEVEL_1, R.layout.item_work_result1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                WorkObj workObj = (WorkObj) item;
                postion = 0;
                // Header views are subtracted so the index matches the data list. For example,
                // with types [0,1,1,0] and the heading at data index 3, indexes 0..3 are counted
                // and "2、" is shown.
                int index = helper.getLayoutPosition() - getHeaderLayoutCount();
                // The i < size bound keeps the loop inside the data even if index runs past its
                // end.
                for (int i = 0; i <= index && i < getData().size(); i++) {
                    if (getData().get(i).getItemType() == TYPE_LEVEL_0) postion ++;
                }
                helper.setText(R.id.tv_name0, postion+"、"+ workObj.name);
                break;
            case TYPE_LEVEL_1:
                WorkObj.WorkObj1 workObj1 = (WorkObj.WorkObj1) item;
                helper.setText(R.id.tv_name1, "." + workObj1.name);
                break;
            default:
                break;
        }
    }
}
