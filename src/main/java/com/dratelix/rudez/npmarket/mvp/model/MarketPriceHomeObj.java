/*
 * Price data for a date range, with the dates as strings, a list of dates and a list of
 * MarketPriceObj entries.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class MarketPriceHomeObj {

    public String startDate;
    public String endDate;
    public List<String> dateList;

    public List<MarketPriceObj> priceInfoDTOS;
}
