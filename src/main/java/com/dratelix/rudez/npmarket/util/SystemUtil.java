/*
 * Groups device and app helpers: a foreground check, version comparison, installing a downloaded
 * package, deleting files, the shared photo folder, opening the dialer and dp-to-pixel conversion.
 * SPUtils writes camera photos and watermarked copies into getPicDir, and deleteFiles empties that
 * folder afterwards. The version and folder helpers go through App.getInstance, so they need the
 * application object to exist.
 */
package com.dratelix.rudez.npmarket.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.v4.content.FileProvider;

import com.dratelix.rudez.npmarket.app.App;

import java.io.File;
import java.util.List;

public class SystemUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * True when no activity of the app is in the foreground.
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The first entry that matches by pid or by process name decides the answer; only
                // foreground importance counts as visible.
                if (info.pid == Process.myPid() || context.getPackageName().equals(info.processName)) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // With no process list, or no entry for this app, the app counts as being in the
        // background.
        return true;
    }

    public static boolean hasNewVersion(int serverVersion, int localVersion) {
        // The comparison is strict, so equal codes such as 12 and 12 mean no update.
        return serverVersion > localVersion;
    }

    /**
     * The installed versionCode, 0 if it cannot be read.
     */
    public static int getVersion() {
        try {
            return App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Opens the installer for a downloaded apk; from Android 7 on through the file provider that
     * the Album library declares (authority "<package>.app.file.provider", external storage).
     */
    public static void install(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a Context that is not an Activity start the installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".app.file.provider", file);
            // The installer can read the content URI only with this read grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before Android 7, a plain file URI is passed.
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes the photos and watermarked copies left in getPicDir() once they are uploaded.
     */
    public static void deleteFiles() {
        // Only files directly inside the folder are deleted. listFiles gives null when the folder
        // cannot be read, and then nothing happens.
        File[] files = getPicDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Folder of the camera photos and watermarked copies (see SPUtils).
     */
    static File getPicDir() {
        File root = App.getInstance().getExternalCacheDir();
        // Falls back to the internal cache when external storage is unavailable.
        File dir = new File(root != null ? root : App.getInstance().getCacheDir(), "pic");
        dir.mkdirs();
        return dir;
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
