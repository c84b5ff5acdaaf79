/*
 * Plain data holder: pages and total describe the paging, and records holds the rows of the
 * current page, each naming an offer, a customer and a production area.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

/**
 * 采价历史（商品 / 商户），分页
 */
public class CoPriHistoryObj {
    public int pages;
    public int total;
    public List<Record> records;

    public static class Record {
        public String offerId;
        public String offerName;
        public String unit;
        public String custId;
        public String custName;
        public String signName;
        public String shopStallsIds;
        public String productAreaName;
    }
}
