/*
 * Lists the goods of a price-collection task as a list that expands and collapses. Level 0 rows
 * (TaskGoodsObj) show a goods type, and tapping one shows or hides its children through the base
 * adapter. Level 1 rows (TaskGoodsObj.TaskGoodsList) show the goods name and how many times it was
 * collected. Tapping a level 1 row starts CollectPriceActivity from the stored Activity. The
 * intent carries the task and to-do ids set at construction, plus the goods' id, name and unit.
 */
package com.dratelix.rudez.npmarket.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.mvp.model.TaskGoodsObj;
import com.dratelix.rudez.npmarket.ui.marketprice.CollectPriceActivity;

import java.util.List;

public class TaskGoodsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    Activity context;
    /**
     * Set once in the constructor and put unchanged into every launch intent.
     */
    int taskId;
    int todoId;

    public TaskGoodsAdapter(List<MultiItemEntity> data, Activity context, final int taskId, int todoId) {
        super(data);
        this.context = context;
        this.taskId = taskId;
        this.todoId = todoId;
        addItemType(TYPE_LEVEL_0, R.layout.item_task_goods_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_task_goods_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The casts below depend on each entity's reported type matching the layout registered for
        // it.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TaskGoodsObj item0 = (TaskGoodsObj) item;
                helper.setText(R.id.tv_goodsName, item0.offerType);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, because expanding or collapsing
                        // earlier groups moves rows.
                        int pos = helper.getAdapterPosition();
                        if (item0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final TaskGoodsObj.TaskGoodsList item1 = (TaskGoodsObj.TaskGoodsList) item;
                helper.setText(R.id.tv_goodsName, item1.offerName);
                // count is placed inside a fixed label; for example 3 shows the label around "3".
                helper.setText(R.id.tv_num, "已采集" + item1.count + "次");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extra keys are plain strings, so the activity must read them under
                        // exactly these names.
                        Intent intent = new Intent(context, CollectPriceActivity.class);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("todoId", todoId);
                        intent.putExtra("offerId", item1.offerId);
                        intent.putExtra("offerName", item1.offerName);
                        intent.putExtra("unit", item1.unit);
                        context.startActivity(intent);
                    }
                });
                break;

        }
    }
}
