/*
 * One page of merchant records, each holding an id, code, name, customer type and stall name.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class MerchantListObj {

    public int pages;
    public int size;
    public boolean searchCount;
    public int total;
    public int current;
    public List<MerchantObj> records;


    public static class MerchantObj {
        public int id;
        public String code;
        public String name;
        public String custTypeId;
        public String shopStallsName;
    }
}
