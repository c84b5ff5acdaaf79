package com.dratelix.rudez.npmarket.mvp.model;

public class GoodsDetail {

    /**
     * id : 68
     * custId : 4
     * offerId : 1
     * offerName : 灯饰电器
     * shopStallsName : A区一楼103号-建材
     * offerType : 水电
     * feeH : 10
     * offerAlias : sd
     */

    public int id;
    public String custName;
    public String custId;
    public String offerId;
    public String offerName;
    public String shopStallsName;
    public String offerType;
    /**
     * Held as a String, though the sample value 10 is numeric.
     */
    public String feeH;
    public String offerAlias;
    /**
     * id : 1
     * custId : 4
     * offerId : 1
     * enterTime : 2019-12-05
     * enterNumber : 1.0
     * monthNo : 0
     * dateNo : 0
     * productArea : 测试准备
     * unit : 吨
     */

    public CustDTO offerCustBehDTO;
    /**
     * Distinct from offerCustBehDTO.unit; the two are set independently.
     */
    public String unit;

    public static class CustDTO {
        public int id;
        public String custId;
        public String custName;
        public String offerId;
        public String enterTime;
        /**
         * A double, so the sample value 1.0 keeps its fraction; monthNo and dateNo are ints.
         */
        public double enterNumber;
        public int monthNo;
        public int dateNo;
        public String mgArea;
        public String productArea;
        public String unit;
    }
}
