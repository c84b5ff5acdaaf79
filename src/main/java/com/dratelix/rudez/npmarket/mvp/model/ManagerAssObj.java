/*
 * Groups seven job summaries (rental, price, food, inspection, repair, electric, resource), each
 * with a job name and a list of integer counts.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class ManagerAssObj {

    /**
     * The capitalised field names match the keys in the sample JSON shown in HomePageObj, such as
     * Rental and Price.
     */
    public RentalBean Rental;
    public PriceBean Price;
    public FoodBean Food;
    public InspectBean Inspect;
    public RepairBean Repair;
    public EletricBean Eletric;
    public ResourceBean Resource;
    public static class FoodBean {

        /**
         * jobName starts as an empty string when the constructor runs, so a missing name never
         * reaches a label as null. dataCount has no default.
         */
        public String jobName = "";
        public List<Integer> dataCount;
    }

    public static class RepairBean {

        public String jobName = "";
        public List<Integer> dataCount;
    }

    public static class EletricBean {

        public String jobName = "";
        public List<Integer> dataCount;
    }

    public static class ResourceBean {

        public String jobName = "";
        public List<Integer> dataCount;
    }

    public static class PriceBean {

        public String jobName = "";
        public List<Integer> dataCount;
    }

    public static class RentalBean {

        public String jobName = "";
        public List<Integer> dataCount;
    }

    public static class InspectBean {

        public String jobName = "";
        public List<Integer> dataCount;
    }
}
