package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class ResBookDetailsObj {

    /**
     * id : 8
     * resourceName : 奔驰车
     * resourceTypeName : 大型设备
     * specifications : 5座
     * unit : 辆
     * surplusStockNum : 250
     * haveReceivedNum : 350
     */

    public int id;
    public String resourceName;
    public String resourceTypeName;
    public String specifications;
    public String unit;
    /**
     * In the sample, 250 surplus plus 350 received equals the 600 stored.
     */
    public int surplusStockNum;
    public int haveReceivedNum;

    /**
     * brand : 梅赛德斯-奔驰
     * supplier : 南城供应商
     * price : 3.5E7
     * storageNum : 600
     * resourceId : 8
     * language : 1
     * createdDate : 2019-10-15 00:00:00
     * resourceType : 1
     */

    public List<Putaway> storageRecordDTOS;
    /**
     * department : 安全管理部
     * applyUserName : admin
     * resourceNum : 20
     * createdDate : 2019-09-16 16:01:13
     */

    public List<Received> receivedDTOS;

    /**
     * Non-static inner classes; each instance belongs to an enclosing ResBookDetailsObj.
     */
    public class Putaway {
        public String brand;
        public String supplier;
        /**
         * A double, so the sample 3.5E7 means 35,000,000.
         */
        public double price;
        public int storageNum;
        public int resourceId;
        public int resourceType;
        public String userName;
        public String createdDate;
    }

    public class Received {
        public String department;
        public String applyUserName;
        /**
         * A String here, unlike the int counts elsewhere in this class.
         */
        public String resourceNum;
        public String createdDate;
    }
}
