/*
 * Describes one car with its type, owner, customer, card and contact fields, plus a list of its
 * entry and exit times.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class CarDetail {

    public String carOwnerTypeName;
    public String carOwnerTypeId;
    /**
     * carTypeId and monthCardFlag are ints, so they read 0 when unset; the other identifiers are
     * strings.
     */
    public int carTypeId;
    public String staffId;
    public int monthCardFlag;
    public String carCardTypeName;
    public String carCertNo;
    public String carTypeName;
    public String shopStallsName;
    public String carOwnerName;
    public String custName;
    public String custId;
    public String carNo;
    public String contactNumber;
    public String descInfo;

    public List<CarInOut> carEnterOutList;
    public int id;

    /**
     * Holds one visit, with the entrance and exit times kept as strings.
     */
    public static class CarInOut {
        public String entranceTime;
        public String outTime;
    }
}
