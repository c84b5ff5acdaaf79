/*
 * One page of car records, with the paging counters (pages, size, total, current) stored next to
 * the records list.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class CarListObj {

    public int pages;
    public int size;
    public boolean searchCount;
    public int total;
    public int current;
    public List<CarObj> records;


    public static class CarObj {
        public String id;
        public String code;
        public String name;
        public int carTypeId;
        public String carTypeName;
    }
}
