/*
 * Two-level row data for the expandable adapter library it imports. Category rows report item type
 * 0 and level 0, and their PriceList children report item type 1, so the adapter can pick a layout
 * per row.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 行情：商品类别（一级），priceList 为其下商品（二级）
 */
public class MarketPriceObj extends AbstractExpandableItem<MarketPriceObj.PriceList> implements MultiItemEntity {
    public String startDate;
    public String endDate;
    public String offerType;
    /**
     * These are boxed Doubles, so they stay null when absent and must be null-checked before
     * unboxing.
     */
    public Double typeAvgPrice;
    public Double typeLastAvgPrice;
    public String typeHb;
    public List<PriceList> priceList;

    @Override
    public int getItemType() {
        // Type 0 marks a category row, and PriceList returns 1 for its child rows.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public static class PriceList implements MultiItemEntity {
        public String offerName;
        public Double avgPrice;
        public Double lastAvgPrice;
        public String hb;

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
