/*
 * Holds request codes for permission and photo results, plus mutable static fields that share the
 * current photo's positions, time, code and save path across the app.
 */
package com.sytador.monitor.utils;

import java.io.File;

public class Constant {

    public static final int REQUEST_STORAGE = 100;
    public static final int REQUEST_CAMERA = 200;

    public static int postion_item;
    public static int postion_stand;
    public static int postion_index;
    public static  Long  photoTime;
    public static  String hiddenCode;
    public static  File  photoSavePath;
    public static  final int TAKE_PHOTO_ITEM = 300;
    public static  final int TAKE_PHOTO = 400;

}
