/*
 * Asks for runtime permissions from an activity or fragment and reports the outcome through a
 * callback keyed by request code. When all permissions are already held the callback succeeds at
 * once; otherwise it is parked in a shared map and later matched, removed and answered when
 * onRequestPermissionsResult is called with the same code.
 */
package com.sytador.monitor.utils.requestPermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

/**
 * 动态权限请求: the callback runs at once when everything is granted, otherwise when the
 * activity hands its onRequestPermissionsResult back here.
 */
public class ZbPermission {

    public interface ZbPermissionCallback {
        void permissionSuccess(int requestCode);

        void permissionFail(int requestCode);
    }

    /**
     * Shared by all callers and keyed by request code, so a second pending request with the same
     * code replaces the first callback.
     */
    static final SparseArray<ZbPermissionCallback> callbacks = new SparseArray<>();

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        needPermission(activity, requestCode, permissions, null);
    }

    public static void needPermission(Activity activity, int requestCode, String[] permissions, ZbPermissionCallback callback) {
        if (granted(activity, permissions)) {
            if (callback != null) callback.permissionSuccess(requestCode);
            return;
        }
        if (callback != null) callbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void needPermission(Fragment fragment, int requestCode, String[] permissions) {
        needPermission(fragment, requestCode, permissions, null);
    }

    public static void needPermission(Fragment fragment, int requestCode, String[] permissions, ZbPermissionCallback callback) {
        // The fragment must be attached, since its activity is the context for the check.
        if (granted(fragment.getActivity(), permissions)) {
            if (callback != null) callback.permissionSuccess(requestCode);
            return;
        }
        if (callback != null) callbacks.put(requestCode, callback);
        fragment.requestPermissions(permissions, requestCode);
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        ZbPermissionCallback callback = callbacks.get(requestCode);
        if (callback == null) return;
        // Removed before answering, so each stored callback fires at most once.
        callbacks.remove(requestCode);
        // An empty result, as when the request is interrupted, counts as failure; any single
        // denial also fails, e.g. [granted, denied].
        boolean ok = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) ok = false;
        }
        if (ok) {
            callback.permissionSuccess(requestCode);
        } else {
            callback.permissionFail(requestCode);
        }
    }

    static boolean granted(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
