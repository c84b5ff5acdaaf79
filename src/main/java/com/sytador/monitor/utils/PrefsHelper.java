/*
 * Wraps the app-private SharedPreferences file "mode_sp" with typed getters and setters for login
 * and session data, one fixed key per value. Each setter opens its own editor and calls apply(),
 * so the write reaches the in-memory map at once and a getter called right after sees it, while
 * the disk write is queued. The string getters return null when a key is absent, except getXJType,
 * which returns "". UserManage reads the same file and several of the same key strings, so values
 * saved here show up there.
 */
package com.sytador.monitor.utils;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * SharedPreferences操作类
 * 
 */
public class PrefsHelper {

	static final String SHAREDPREFERENCES_NAME = "mode_sp";

	// 用户信息
	static final String deptId = "deptId";
	static final String deptName = "deptName";
	static final String UID = "UID";
	static final String USERPHONE = "USERPHONE";
	static final String USERNAME = "USERNAME";
	static final String PASSWORD = "PASSWORD";
	static final String USERRNAME = "USERRNAME";
	static final String TOKEN = "TOKEN";
	static final String USER = "USER";
	static final String XJTYPE = "XJTYPE";
	static final String NOTIFYSTATUS = "NOTIFYSTATUS";//通知权限
	static final String IsWorkFlowAllAudit = "IsWorkFlowAllAudit";//是否为汇总审批
	static final String MENU = "MENU";
	final SharedPreferences mSPrefs;

	public PrefsHelper(Activity activity) {
		this.mSPrefs = activity.getSharedPreferences(SHAREDPREFERENCES_NAME,
				Activity.MODE_PRIVATE);
	}

	public String getDeptId() {
		return mSPrefs.getString(deptId, null);
	}

	public String getDeptName() {
		return mSPrefs.getString(deptName, null);
	}

	public String getUserId() {
		return mSPrefs.getString(UID, null);
	}

	public void setUserId(String id) {
		mSPrefs.edit().putString(UID, id).apply();
	}

	public String getPhone() {
		return mSPrefs.getString(USERPHONE, null);
	}

	public String getUserName() {
		return mSPrefs.getString(USERNAME, null);
	}

	public String getPassword() {
		return mSPrefs.getString(PASSWORD, null);
	}

	public String getMenu() {
		return mSPrefs.getString(MENU, null);
	}

	public void saveUserName(String id) {
		mSPrefs.edit().putString(USERNAME, id).apply();
	}
	public void saveMenu(String id) {
		mSPrefs.edit().putString(MENU, id).apply();
	}


	public void savePassword(String pwd) {
		mSPrefs.edit().putString(PASSWORD, pwd).apply();
	}

	public void saveUserRealName(String uname) {
		mSPrefs.edit().putString(USERRNAME, uname).apply();
	}

	public String getUserRealName() {
		return mSPrefs.getString(USERRNAME, null);
	}

	public void saveToken(String token) {
		mSPrefs.edit().putString(TOKEN, token).apply();
	}

	public String getToken() {
		return mSPrefs.getString(TOKEN, null);
	}

	public String getXJType(){
		return mSPrefs.getString(XJTYPE,"");
	}

	public void saveXJType(String json){
		mSPrefs.edit().putString(XJTYPE,json).apply();
	}


	public Boolean getIsWorkFlowAllAudit(){
		return mSPrefs.getBoolean(IsWorkFlowAllAudit,false);
	}

	public void saveIsWorkFlowAllAudit(Boolean json){
		// A null argument throws NullPointerException when the Boolean is unboxed for putBoolean.
		mSPrefs.edit().putBoolean(IsWorkFlowAllAudit,json).apply();
	}

	/**
	 * Written as two separate apply() edits, so the id and the name are queued as independent
	 * commits.
	 */
	public void saveDept(String id, String name) {
		mSPrefs.edit().putString(deptId, id).apply();
		mSPrefs.edit().putString(deptName, name).apply();
	}

	/**
	 * The password is overwritten with "" rather than removed, so getPassword then returns "" and
	 * not null. The later remove(TOKEN) in the same editor replaces the pending put, so TOKEN ends
	 * absent and getToken returns null. USER is also removed, so UserManage.getUser then returns
	 * null.
	 */
	public void clearUserInfo() {
		SharedPreferences.Editor edit = mSPrefs.edit();
		edit.putString(PASSWORD, "");
		edit.putString(TOKEN, "");
		edit.remove(TOKEN).remove(USER).apply();
	}

	public void setNotifiStatus(boolean isNoti) {
		mSPrefs.edit().putBoolean(NOTIFYSTATUS, isNoti).apply();
	}

	/**
	 * Defaults to true when the key was never set.
	 */
	public boolean getNotifiStatus() {
		return mSPrefs.getBoolean(NOTIFYSTATUS, true);
	}
}
