/*
 * Holds one app log record: an action, a remark and the user's phone number, all public and
 * mutable.
 */
package com.sytador.monitor.model;

public class AppLog {
    public  String Action;
    public  String Remark;
    public  String UserPhone;

    public AppLog(String action, String remark,String userphone) {
        Action = action;
        Remark = remark;
        UserPhone = userphone;
    }
}
