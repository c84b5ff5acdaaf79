/*
 * Result of price/getPriceRecord as CollectPriceRecordPresenter parses it with Gson: pages and
 * total describe the paging, and records holds the rows.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 采价记录，分页
 */
public class PriceRecordObj {
    public int pages;
    public int total;
    public List<Record> records;

    public static class Record {
        public int id;
        public int taskId;
        public int todoId;
        public String taskName;
        public String offerId;
        public String offerName;
        public String unit;
        public String custId;
        public String custName;
        public String shopStallsIds;
        public String productAreaName;
        /**
         * These are primitive doubles, so a missing price reads as 0.0 rather than null, unlike
         * the Double fields of MarketPriceObj.
         */
        public double maxPrice;
        public double midPrice;
        public double minPrice;
        public ArrayList<String> pictures;
        public String createdBy;
        public String createdDate;
    }
}
