/*
 * Header rows (item type 0) and WorkObj1 child rows (type 1) for an expandable adapter; formDTO
 * carries extra named items with remarks.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 支持嵌套的WorkObj
 */
public class WorkObj extends AbstractExpandableItem<WorkObj.WorkObj1> implements MultiItemEntity {
    public String name;
    public FormDTO formDTO;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
    /**
     * FormDTO and ItemDTOS are non-static inner classes, so creating one needs an enclosing
     * WorkObj instance.
     */
    public class FormDTO{
        public List<ItemDTOS> itemDTOS;
    }
    public class ItemDTOS{
        public String name;
        public String remark;
    }
    public static class WorkObj1 implements MultiItemEntity{
        public String name;


        @Override
        public int getItemType() {
            return 1;
        }
    }
}
