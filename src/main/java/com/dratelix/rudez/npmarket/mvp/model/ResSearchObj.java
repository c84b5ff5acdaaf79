/*
 * Two-level data for an expandable adapter: a resource type is the header row (level 0, item type
 * 0) and each Res is a child row with item type 1.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 支持嵌套的ResSearchObj
 */
public class ResSearchObj extends AbstractExpandableItem<ResSearchObj.Res> implements MultiItemEntity {
    public int resourceType;
    public String resourceTypeName;
    /**
     * A plain field: the adapter's child rows come from the base class's sub-item list, so filling
     * this list alone adds no child rows.
     */
    public List<Res> resourceStockList;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
    /**
     * Non-static inner class, so creating a Res needs an enclosing ResSearchObj instance.
     */
    public class Res implements MultiItemEntity {
        public int  id;
        public String resourceName;
        public String specifications;
        public String resourceTypeName;

        public int resourceType;
        public String unit;

        public Res(int id, String resourceName, String specifications,
                   String resourceTypeName) {
            this.id = id;
            this.resourceName = resourceName;
            this.specifications = specifications;
            this.resourceTypeName = resourceTypeName;
        }

        public Res() {
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }


}
