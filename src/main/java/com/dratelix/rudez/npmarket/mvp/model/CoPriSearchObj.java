/*
 * One page of customer and offer records, with the same paging counters as the other list objects.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class CoPriSearchObj {
    public int current;
    public int pages;
    public int size;
    public boolean searchCount;
    public int total;
    public List<Record> records;

    /**
     * Each record ties a customer to an offer, a province, city and area location, stall ids, a
     * unit and a count.
     */
    public static class Record {

        public String custId;
        public String provinceId;
        public String unit;
        public String provinceName;
        public String cityName;
        public String signName;
        public String areaName;
        public String shopStallsIds;
        public String custName;
        public int count;
        public String cityId;
        public String areaId;
        public String offerName;
        public String offerId;
    }

}
