/*
 * Response model for one attendance record: a date string and a Boolean flag that is true for
 * sign-in and false for sign-out.
 */
package com.sytador.monitor.dto.res;

public class AttendanceList {
    /**
     * 时间
     */
    private String Date;

    /**
     * 类型是否签到，true签到false签退
     */
    private Boolean Flag;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    /**
     * The flag is a boxed Boolean, so it is null when unset, and unboxing it to boolean would then
     * throw.
     */
    public Boolean getFlag() {
        return Flag;
    }

    public void setFlag(Boolean flag) {
        Flag = flag;
    }
}
