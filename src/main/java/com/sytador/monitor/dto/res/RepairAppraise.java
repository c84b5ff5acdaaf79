/*
 * Response model for one repair appraisal: an integer identifier, an integer service rating, a
 * remark message and a creation time string.
 */
package com.sytador.monitor.dto.res;

public class RepairAppraise {
    /**
     * 评价标识
     */
    private int Id;

    /**
     * 服务评定
     */
    private int Service;

    /**
     * 留言
     */
    private String Remark;

    /**
     * 创建时间
     */
    private String CreateTime;

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return Id;
    }

    /**
     * Service is a primitive int, so a missing rating reads as 0, and this class places no bounds
     * on it.
     */
    public void setService(int Service) {
        this.Service = Service;
    }

    public int getService() {
        return Service;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getRemark() {
        return Remark;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
