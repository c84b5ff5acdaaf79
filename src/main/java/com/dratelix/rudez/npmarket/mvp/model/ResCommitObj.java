/*
 * Holds one resource's id, count, type, name and unit as public fields.
 */
package com.dratelix.rudez.npmarket.mvp.model;

/**
 * 领取归还物资提交参数
 */
public class ResCommitObj {
    //资源ID
    public int resourceId;
    //资源数目
    public int  resourceNum;
    //资源类型
    public int resourceType;
    //资源名称
    public String resourceName;
    //单位
    public String unit;

    /**
     * Does not reset this object; it returns a new one with ints at 0 and strings null, so the
     * caller must use the result.
     */
    public ResCommitObj clear(){
        return new ResCommitObj();
    }

    @Override
    public String toString() {
        return "ResCommitObj{" +
                "resourceId=" + resourceId +
                ", resourceNum=" + resourceNum +
                ", resourceType=" + resourceType +
                ", resourceName='" + resourceName + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }
}
