/*
 * Reads session values from the same "mode_sp" preferences file that PrefsHelper writes, plus a
 * user object decoded with Gson, through a lazily created shared instance. It only reads; nothing
 * here writes the file.
 */
package com.sytador.monitor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytador.monitor.model.UserVo;
import com.google.gson.Gson;

public class UserManage {

    /**
     * The first caller's context decides which preferences object is used. Contexts passed later
     * are ignored once the instance exists.
     */
    public static UserManage getUserManage(Context ctx) {
        if (userManage == null) {
            userManage = new UserManage(ctx);
        }
        return userManage;
    }

    public static UserManage userManage;

    public UserManage(Context ctx) {
        this.mSPrefs = ctx.getSharedPreferences(SHAREDPREFERENCES_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Set before the constructor body runs, because Java runs field initializers first.
     */
    private Gson gson = new Gson();

    private final SharedPreferences mSPrefs;
    private final static String SHAREDPREFERENCES_NAME = "mode_sp";
    private static final String deptName = "deptName";
    private static final String deptId = "deptId";
    private static final String USERNAME = "USERNAME";
    private static final String USERPHONE = "USERPHONE";
    /**
     * Key USERID is distinct from the UID key that PrefsHelper.setUserId writes.
     */
    private static final String USERID = "USERID";
    private static final String TOKEN = "TOKEN";
    private static final String IsWorkFlowAllAudit = "IsWorkFlowAllAudit";//是否为汇总审批
    private static final String USER = "USER";

    public String getDeptName() {
        return mSPrefs.getString(deptName, null);
    }

    public String getDeptId() {
        return mSPrefs.getString(deptId, null);
    }

    public String getUserName() {
        return mSPrefs.getString(USERNAME, null);
    }

    public String getPhone() {
        return mSPrefs.getString(USERPHONE, null);
    }

    public String getUseId() {
        return mSPrefs.getString(USERID, null);
    }

    public String getToken() {
        return mSPrefs.getString(TOKEN, null);
    }

    public Boolean getIsWorkFlowAllAudit() {
        return mSPrefs.getBoolean(IsWorkFlowAllAudit, false);
    }


    /**
     * Returns null when the USER entry is absent or empty. Otherwise Gson parses the stored JSON,
     * and malformed JSON throws from fromJson.
     */
    public UserVo getUser() {
        String string = mSPrefs.getString(USER, null);
        if (string != null && string.length() > 0) {
            return gson.fromJson(string, UserVo.class);
        }
        return null;
    }
}
