/*
 * Holds a start and end date as plain, unparsed strings.
 */
package com.dratelix.rudez.npmarket.mvp.model;

/**
 * 周工作模型
 */
public class WeekObj {
    public String endDate;
    public String startDate;
}
