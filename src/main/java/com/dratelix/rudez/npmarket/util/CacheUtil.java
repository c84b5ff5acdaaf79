/*
 * Sums the byte sizes of every file under the internal and external cache folders and formats the
 * total in B, KB, MB or GB. Clearing deletes everything inside both folders but keeps the folders
 * themselves.
 */
package com.dratelix.rudez.npmarket.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A directory is emptied first because File.delete removes a directory only
                    // when it has no children.
                    deleteDir(child);
                }
                child.delete();
            }
        }
        return true;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            // Recursion adds each file's length once, so a folder holding files of 100 and 200
            // bytes gives 300.
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 1023 bytes show as "1023B", 1536 bytes as "1.50KB", and so on up to GB.
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Division stops at GB, so 3 TB shows as "3072.00GB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        if (i == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
