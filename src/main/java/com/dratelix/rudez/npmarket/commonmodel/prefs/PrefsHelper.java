/*
 * Persists login data and user settings in one private SharedPreferences file; each getter reads a
 * key with a null, empty-string or boolean default, and each setter writes through apply, which
 * updates memory at once and saves to disk later. getInstance builds a fresh helper on every call,
 * but Android returns the same preferences object for a given name within a process, so all
 * helpers see the same values. The User is stored as Gson JSON and rebuilt by getUser, and
 * clearUserInfo drops the login state.
 */
package com.dratelix.rudez.npmarket.commonmodel.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.mvp.model.User;

public class PrefsHelper {
    /**
     * Used only by saveUser and getUser to convert User to and from JSON.
     */
    private Gson gson;
    private static final String PASSWORD = "PASSWORD";
    private static final String TOKEN = "TOKEN";
    private static final String USER = "USER";
    private static final String SHAREDPREFERENCES_NAME = "mode_sp";
    private static final String USERID = "USERID";
    private static final String USERPHONE = "USERPHONE";
    private static final String USERRNAME = "USERRNAME";
    private static final String USERNAME = "USERNAME";
    private static final String MENU = "MENU";
    private static final String XJTYPE = "XJTYPE";
    private static final String UID = "UID";
    private static final String deptName = "deptName";
    private static final String deptId = "deptId";
    private static final String JSONVALUE = "JSONVALUE";
    private static final String KEEPACTIVITY = "KEEPACTIVITY";
    private static final String NOTIFYSTATUS = "NOTIFYSTATUS";
    private static final String IsWorkFlowAllAudit = "IsWorkFlowAllAudit";
    private final SharedPreferences mSPrefs;

    public static PrefsHelper getInstance() {
        return new PrefsHelper(App.getInstance(), new Gson());
    }


    public PrefsHelper(App app, Gson gson) {
        this.gson = gson;
        mSPrefs = app.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getJSONValue(String name) {
        // The key is prefixed, so name "area" reads JSONVALUEarea; returns null when never set.
        return mSPrefs.getString(JSONVALUE + name, null);
    }

    public void setJSONValue(String jsonString, String name) {
        mSPrefs.edit().putString(JSONVALUE + name, jsonString).apply();
    }


    public String getDeptId() {
        return mSPrefs.getString(deptId, null);
    }

    public String getDeptName() {
        return mSPrefs.getString(deptName, null);
    }

    public String getUserId() {
        // Reads the UID key written by setUserId, not the USERID key that saveUser fills from
        // staffId.
        return mSPrefs.getString(UID, null);
    }

    public void setUserId(String userId) {
        mSPrefs.edit().putString(UID, userId).apply();
    }

    public String getPhone() {
        return mSPrefs.getString(USERPHONE, null);
    }

    public String getUserName() {
        return mSPrefs.getString(USERNAME, null);
    }

    public void saveUserName(String name) {
        mSPrefs.edit().putString(USERNAME, name).apply();
    }

    public String getUserRealName() {
        return mSPrefs.getString(USERRNAME, null);
    }

    public void saveUserRealName(String name) {
        mSPrefs.edit().putString(USERRNAME, name).apply();
    }

    public String getPassword() {
        return mSPrefs.getString(PASSWORD, null);
    }

    public String getMenu() {
        return mSPrefs.getString(MENU, null);
    }

    public void saveMenu(String menu) {
        mSPrefs.edit().putString(MENU, menu).apply();
    }

    public void savePassword(String password) {
        mSPrefs.edit().putString(PASSWORD, password).apply();
    }

    public void saveToken(String token) {
        mSPrefs.edit().putString(TOKEN, token).apply();
    }

    public String getToken() {
        return mSPrefs.getString(TOKEN, null);
    }

    /**
     * Three separate edits, each applied on its own; user must be non-null, or reading
     * user.staffId throws NullPointerException after the JSON has been written.
     */
    public void saveUser(User user) {
        String json = gson.toJson(user);
        mSPrefs.edit().putString(USER, json).apply();
        mSPrefs.edit().putString(USERID, user.staffId).apply();
        mSPrefs.edit().putString(USERPHONE, user.mobile).apply();
    }

    public String getXJType() {
        // Defaults to an empty string, unlike the other string getters, which default to null.
        return mSPrefs.getString(XJTYPE, "");
    }

    public void saveXJType(String json) {
        mSPrefs.edit().putString(XJTYPE, json).apply();
    }

    public Boolean getIsWorkFlowAllAudit() {
        return mSPrefs.getBoolean(IsWorkFlowAllAudit, false);
    }

    /**
     * A null argument throws NullPointerException when it is unboxed for putBoolean.
     */
    public void saveIsWorkFlowAllAudit(Boolean json) {
        mSPrefs.edit().putBoolean(IsWorkFlowAllAudit, json).apply();
    }

    /**
     * code is stored under the deptId key and json under deptName, read back by getDeptId and
     * getDeptName.
     */
    public void saveDept(String code, String json) {
        mSPrefs.edit().putString(deptId, code).apply();
        mSPrefs.edit().putString(deptName, json).apply();

    }

    public User getUser() {
        String json = mSPrefs.getString(USER, null);
        // A missing or empty stored value yields null instead of a Gson parse.
        if (json != null && json.length() > 0) {
            return gson.fromJson(json, User.class);
        } else {
            return null;
        }
    }

    public void clearUserInfo() {
        SharedPreferences.Editor editor = mSPrefs.edit();
        editor.putString("PASSWORD", "");
        editor.putString("TOKEN", "");
        // Android applies an editor's removals before its puts, so TOKEN ends up as an empty
        // string rather than absent, PASSWORD is emptied, and only USER is truly removed, after
        // which getUser returns null.
        editor.remove(TOKEN).remove(USER).apply();

    }

    /**
     * 保持活动，默认true
     *
     * @param isKeep
     */
    public void setKeepStatus(boolean isKeep) {
        mSPrefs.edit().putBoolean(KEEPACTIVITY, isKeep).apply();
    }

    public boolean getKeepStatus() {
        // Returns true when the key has never been written.
        return mSPrefs.getBoolean(KEEPACTIVITY, true);
    }


    /**
     * 消息通知，默认true
     *
     * @param isNoti
     */
    public void setNotifiStatus(boolean isNoti) {
        mSPrefs.edit().putBoolean(NOTIFYSTATUS, isNoti).apply();
    }

    public boolean getNotifiStatus() {
        // Returns true when the key has never been written.
        return mSPrefs.getBoolean(NOTIFYSTATUS, true);
    }

}
