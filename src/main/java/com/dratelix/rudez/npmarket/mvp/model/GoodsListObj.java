/*
 * One page of goods records, linking customers to offers and stalls, with the usual paging
 * counters.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class GoodsListObj {

    public int pages;
    public int size;
    public boolean searchCount;
    public int total;
    public int current;
    public List<GoodsObj> records;



    public static class GoodsObj {
        public int id;
        public String custName;
        /**
         * Here custId is an int, while other goods models keep custId as a String.
         */
        public int custId;
        public String offerId;
        public String offerName;
        public String shopStallsId;
        public String shopStallsName;
        public String offerAlias;
    }
}
