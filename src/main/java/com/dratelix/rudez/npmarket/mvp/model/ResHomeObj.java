/*
 * Bundles three counts and three ResObj lists, one pair each for apply, receive and grant.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

/**
 * 物资首页数据
 */
public class ResHomeObj {
    /**
     * Set as received; nothing here derives it from applyList, so it can differ from that list's
     * size.
     */
    public int applyCount;
    public int receiveCount;
    public int grantCount;
    //申请列表
    public List<ResObj> applyList;
    //领取列表
    public List<ResObj> receiveList;
    //授权列表
    public List<ResObj> grantList;
    /**
     * One row type used in all three lists; its permission and state flags are strings, not
     * booleans, so compare them with equals.
     */
    public static class ResObj {
        public int id;
        //资源名称
        public String resourceName;
        //单位
        public String unit;
        public String createdDate;
        //申请人
        public String applyUserName;
        //资源类型名称
        public String resourceTypeName;
        //可领取状态
        public String isReceivePermission;
        //资源状态
        public String resourceStates;
        //规格型号
        public String specifications;
        //数量
        public int resourceNum;
        //是否可授权
        public String isGrantPermission;
        //资源id
        public int resourceId;
        //授权日期
        public String grantDate;
        //备注
        public String remarks;
        //授权人
        public String grantUserName;
        //授权数量
        public int grantNum;
    }
}
