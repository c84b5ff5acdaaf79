package com.dratelix.rudez.npmarket.mvp.model;

/**
 * 版本信息
 */
public class VersionObj {
    /**
     * mandatory : 0
     * verifyUser : 新功能
     * versionCode : 1
     * msg : 修复BUG
     * versionName : 1.0.1
     */

    public String mandatory;
    /**
     * updateUrl is not in the sample above. mandatory is a string, "0" in that sample.
     */
    public String updateUrl;
    public String verifyUser;
    public int versionCode;
    public String msg;
    public String versionName;
}
