/*
 * Details of one resource request: the resource fields, the requested and granted counts, remark
 * images, and the lists of grants and receipts.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class ResApplyDetailObj {

    /**
     * id : 73
     * resourceName : 测试资源
     * resourceTypeName : 小型设备
     * createdDate : 2019-08-02 15:16:13
     * specifications : 大
     * unit : 台
     * resourceNum : 50
     * haveGrantedNum : 3
     * remarks : 66
     * receiveList : []
     */

    public int id;
    public String resourceName;
    public String resourceTypeName;
    public String createdDate;
    public String specifications;
    public String unit;
    /**
     * resourceNum and haveGrantedNum are ints, so the number still to grant is their difference,
     * for example 50 - 3 = 47.
     */
    public int resourceNum;
    public String applyUserName;
    public int haveGrantedNum;
    public String remarks;
    public String remarksImgUrl;

    /**
     * Remark images come both as the single remarksImgUrl string and as this list.
     */
    public List<String> remarksImgUrlList;
    public List<Grant> grantList;
    public List<Received> receiveList;

    /**
     * Grant and Received have the same fields, but they are separate types, so one cannot be used
     * where the other is expected.
     */
    public static class Grant{
        public int grantNum;
        public String optionUser;
        public String createdDate;
        public String remarks;
    }

    public static class Received{
        public int grantNum;
        public String optionUser;
        public String createdDate;
        public String remarks;
    }
}
