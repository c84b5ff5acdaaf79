/*
 * A resource ledger for an expandable multi-type list. Each resource type is a level-0 group (item
 * type 0) holding stock rows (item type 1) in resourceStockDTOS. Each stock row has its total,
 * remaining and uncollected counts, and in the sample the remaining count is less than the total.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ResBookListObj extends AbstractExpandableItem<ResBookListObj.ResBookObj>
        implements MultiItemEntity {

    /**
     * id : 1
     * resourceTypeName : 大型设备
     * resourceStockDTOS : [{"resourceTypeId":"小型设备","updateState":1,"resourceName":"测试","resourceStates":"A","resourceStatesName":"在用","specifications":"大","unit":"台","stockNum":100,"surplusStockNum":49,"uncollectedNum":1,"createdDate":"2019-09-17 14:49:18","id":38},{"resourceTypeId":"大型设备","updateState":0,"resourceName":"车","resourceStates":"A","resourceStatesName":"在用","specifications":"5座","unit":"台","stockNum":1200,"surplusStockNum":1147,"uncollectedNum":0,"createdDate":"2019-09-18 16:00:26","id":39}]
     */

    public int id;
    public String resourceTypeName;

    /**
     * This list is a plain field separate from the sub-items kept by AbstractExpandableItem, so a
     * row only shows as a child when it is added there as well.
     */
    public List<ResBookObj> resourceStockDTOS;

    /**
     * Fixed at 0, so every type group sits at the top level.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }


    /**
     * A stock row, which reports item type 1. Unlike the DepObj children, it is a static nested
     * class, so it needs no outer instance.
     */
    public static class ResBookObj implements MultiItemEntity {
        public int id;
        public String resourceName;
        public String resourceStates;
        public String resourceStatesName;
        public String resourceTypeId;
        public String specifications;
        public String unit;
        public int uncollectedNum;
        public int stockNum;
        public int surplusStockNum;
        public String createdDate;
        public int updateState;
        /**
         * haveReceivedNum does not appear in the sample JSON, so it stays 0 unless the server
         * sends it.
         */
        public int haveReceivedNum;

        @Override
        public int getItemType() {
            return 1;
        }
    }



}
