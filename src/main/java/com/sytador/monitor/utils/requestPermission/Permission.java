/*
 * Holds permission groups as arrays ready to pass to a runtime permission request in one call.
 */
package com.sytador.monitor.utils.requestPermission;

import android.Manifest;

/**
 * 权限组
 */
public class Permission {
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
