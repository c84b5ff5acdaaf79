/*
 * Caches the user list and the department tree in static lists that the whole app shares. Each
 * getter sends an Xutils GET only while its list is empty. When the response's "success" is the
 * string "true", the list is replaced with the response's "data". Nothing is returned, so callers
 * must read the static fields after the callback has run. If "data" is empty, the cache stays
 * empty and the next call requests again. Calls made before the first response each send their own
 * request.
 */
package com.sytador.monitor.utils;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataUtil {

    public static List<Map<String, Object>> deptLists = new ArrayList<>();
    public static List<Map<String, Object>> userLists = new ArrayList<>();

    public static void getUserList(final Activity activity) {
        // The request is skipped once userLists is non-empty.
        if (userLists.size() <= 0) {
            // Asks for one page of up to 1000 users, with every filter left empty.
            final Map<String, String> params = new HashMap<>();
            params.put("page", "1");
            params.put("size", "1000");
            params.put("userole", "0");
            params.put("State", "");
            params.put("DeptID", "");
            params.put("Keyword", "");
            params.put("fieldType", "");
            params.put("orderType", "");
            Xutils.getInstance().get(activity, "/AllList/UserList", params, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        final String success = jsonObject.getString("success");
                        if ("true".equals(success)) {
                            // Replaces the cached list rather than merging into it; the cast is
                            // unchecked, so the element types are not verified here.
                            userLists = (List<Map<String, Object>>) jsonObject.get("data");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String result) {
                    // On failure the message is shown and the cache stays empty, so the next call
                    // retries.
                    MiscUtil.tip(activity, result);

                }

                @Override
                public void onFinished() {

                }
            });


        }

    }


    public static void getDeptList(final Activity activity) {
        if (deptLists.size() <= 0) {
            final Map<String, String> params = new HashMap<>();
            params.put("key", "department");
            Xutils.getInstance().get(activity, "/User/AllCateTree", params, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        final String success = jsonObject.getString("success");
                        if ("true".equals(success)) {
                            deptLists = (List<Map<String, Object>>) jsonObject.get("data");
                        } else {
                            // A reply without "success" equal to "true" shows the server's errmsg
                            // and leaves the cache empty.
                            Toast.makeText(activity, jsonObject.getString("errmsg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFail(String result) {

                }

                @Override
                public void onFinished() {

                }
            });
        }

    }


}
