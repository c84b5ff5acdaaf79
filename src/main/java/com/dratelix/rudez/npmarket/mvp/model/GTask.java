package com.dratelix.rudez.npmarket.mvp.model;

public class GTask {

    /**
     * id : 61
     * state : doing
     * applyUserDep : 管理员
     * applyUserName : admin
     * applyUserPhone :
     * applyDate : 2019-09-05 08:00:00
     * todoType : warning-owe
     * businessId : 00000000-0000-0000-0000-0000000015662
     * todoTypeName : 欠费预警
     * url : yqys
     */

    public int id;
    public String todoContent;
    public String state;
    public String applyUserDep;
    public String applyUserName;
    public String applyUserPhone;
    public String applyDate;
    public String todoType;
    public String businessId;
    public String todoTypeName;
    public String url;
    /**
     * Held as text; it does not appear in the sample above.
     */
    public String groupDate;
}
