/*
 * Holds one calendar cell: its type, the yyyy-MM month it belongs to, and, for real days, the
 * day-of-month text and its Date.
 */
package com.sytador.monitor.view.cdate;

import java.util.Date;

/**
 * One cell of the calendar list: a month header or a day (a blank placeholder has no day).
 * itemState is the selection, itemStatus the attendance mark.
 */
public class DateBeanAttendance {
    /**
     * Day is the default type, so a blank built with no setter calls is a day cell whose day is
     * null.
     */
    public static final int item_type_day = 1;
    public static final int item_type_month = 2;

    /**
     * These values are shared by itemState and itemStatus; CalendarAttendance writes the two
     * attendance values into itemStatus.
     */
    public static final int ITEM_STATE_NORMAL = 0;
    public static final int ITEM_STATE_SELECTED = 1;
    public static final int ITEM_STATE_NORMAL_ATTENDANCE = 2;
    public static final int ITEM_STATE_UN_NORMAL_ATTENDANCE = 3;

    /**
     * Unpadded text from String.valueOf of the day number, so matching must compare unpadded
     * strings.
     */
    private String day;
    private String monthStr;
    private Date date;
    private int itemType = item_type_day;
    private int itemState = ITEM_STATE_NORMAL;
    private int itemStatus = ITEM_STATE_NORMAL;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }
}
