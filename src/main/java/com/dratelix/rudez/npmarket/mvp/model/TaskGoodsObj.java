/*
 * Header and child rows for an expandable adapter: TaskGoodsObj has item type 0 and TaskGoodsList
 * has type 1, with the same offer fields on both.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 支持嵌套的TaskGoodsObj
 */
public class TaskGoodsObj extends AbstractExpandableItem<TaskGoodsObj.TaskGoodsList> implements MultiItemEntity {
    public String offerName;
    public String offerId;
    public String offerType;
    public String unit;
    /**
     * Boxed, so it is null when unset, and unboxing it to int then throws.
     */
    public Integer count;
    /**
     * Separate from the base class's sub-items; setting it alone adds no child rows.
     */
    public List<TaskGoodsList> list;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public static class TaskGoodsList implements MultiItemEntity{
        public String offerName;
        public String offerId;
        public String offerType;
        public String unit;
        public Integer count;

        public TaskGoodsList() {
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }


}
