/*
 * Drives the in-app update flow for a version described by a VersionObj. showHasNewVersionDialog
 * picks a mandatory or optional prompt; either prompt checks the unknown-sources install
 * permission on API 26 and above, then downLoad shows a progress dialog and fetches the package
 * through HttpRequestUtil. A downloaded file is installed only if it parses as a package and
 * matches this app's package name and signature set; otherwise, and on any download error or
 * cancel, the prompt is shown again and the file is deleted.
 */
package com.dratelix.rudez.npmarket.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.http.HttpRequestUtil;
import com.dratelix.rudez.npmarket.mvp.model.VersionObj;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;

public class UpdateUtil {
    VersionObj versionObj;
    Activity context;
    Boolean cancelable;

    public UpdateUtil(Activity context, VersionObj versionObj, Boolean cancelable) {
        this.context = context;
        this.versionObj = versionObj;
        this.cancelable = cancelable;
    }

    /* 显示版本更新提示*/
    public void showHasNewVersionDialog() {
        // A mandatory value of "1" selects the prompt without a "later" button and passes true so
        // downLoad locks its background button; any other value gets the optional prompt with
        // false.
        if (versionObj.mandatory.equals("1")) {
            //强制升级
            dialogs(versionObj, context, true);
        } else {
            dialog(versionObj, context, false);
        }
    }


    /**
     * Mandatory prompt: it has no negative button and cannot be dismissed with back or an outside
     * touch, so the update button is the only way forward.
     */
    public void dialogs(VersionObj versionObj, Activity context, Boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("有新版本噢")
                .setMessage(versionObj.msg)
                .setPositiveButton("立即更新", (dialog1, which) -> {
                    //判断Android 版本是否是8.0及以上
                    if (Build.VERSION.SDK_INT >= 26) {
                       /*安卓8.0系统不支持安装未知来源的apk，所以需要对手机的app安卓权限进行设置
                        （安卓系统的8.0要求：手机权限-》设置-》应用和通知-》选中自的app能-》安装未知来源应用的权限打开）
                       */
                        //对应用未知来源权限的进行判断
                        boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                        // canRequestPackageInstalls exists only from API 26, which is why this
                        // check sits inside the SDK_INT guard.
                        if (!hasInstallPermission) {
                            ToastUtil.show("你没有安装权限");
                            startInstallPermissionSettingActivity(context);//去设置权限
                            // Pressing the positive button closes this dialog, so a fresh one is
                            // built behind the settings screen and the user returns to the prompt
                            // instead of to an unguarded app.
                            dialogs(versionObj, context, cancelable);
                        } else {
                            // The caller's flag is passed on; from showHasNewVersionDialog it is
                            // true, so the download dialog's "后台更新" button cannot close it.
                            downLoad(context, cancelable, versionObj.updateUrl);
                        }
                    } else {
                        // Below API 26 there is no per-app install permission to check, so the
                        // download starts at once.
                        downLoad(context, cancelable, versionObj.updateUrl);
                    }

                })
                .setCancelable(false)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.orange));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Optional prompt: unlike dialogs, it does not re-show itself after sending the user to
     * settings, so the user can leave the update.
     */
    public void dialog(VersionObj versionObj, Activity context, Boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("有新版本噢")
                .setMessage(versionObj.msg)
                .setPositiveButton("现在更新", (dialog1, which) -> {
                    //判断Android 版本是否是8.0及以上
                    if (Build.VERSION.SDK_INT >= 26) {
                       /*安卓8.0系统不支持安装未知来源的apk，所以需要对手机的app安卓权限进行设置
                        （安卓系统的8.0要求：手机权限-》设置-》应用和通知-》选中自的app能-》安装未知来源应用的权限打开）
                       */
                        //对应用未知来源权限的进行判断
                        boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                        if (!hasInstallPermission) {
                            ToastUtil.show("你没有安装权限");
                            startInstallPermissionSettingActivity(context);//去设置权限
                        } else {
                            downLoad(context, cancelable, versionObj.updateUrl);
                        }
                    } else {
                        downLoad(context, cancelable, versionObj.updateUrl);
                    }

                })
                .setNegativeButton("稍后再说", (dialog12, which) -> {
                    // When cancelable is true the button only shows a toast;
                    // showHasNewVersionDialog passes false, so from there the dialog just closes.
                    if (cancelable) {
                        ToastUtil.show("这次版本升级必须更新噢");
                    } else {
                        dialog12.dismiss();
                    }
                })
                .setCancelable(cancelable)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.orange));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * 开启应用权限设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity(Context activity) {
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    /**
     * The progress dialog is shown before the request starts and is closed in onSuccess, onError
     * or onCancelled, each of which also decides what the user sees next.
     */
    void downLoad(Activity context, boolean cancleble, String url) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("版本更新")
                .setMessage("正在下载，请稍侯......")
                .setCancelable(false)
                .setNegativeButton("后台更新", (dialog13, which) -> {

                    if (cancleble) {
                        ToastUtil.show("本次版本更新必须升级后才能使用噢");

                    } else {
                        dialog13.dismiss();
                    }
                })
                .create();
        dialog.show();
        if (cancleble) {
            // The builder's listener cannot stop the dismiss, so the button keeps the dialog open.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> ToastUtil.show("本次版本更新必须升级后才能使用噢"));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.orange));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

        // Progress arrives through onLoading and the finished file through onSuccess; onWaiting,
        // onStarted and onFinished do nothing.
        HttpRequestUtil.download(url, HttpMethod.GET, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                LogUtil.d("下载进度:totle:" + total + "      current:" + current);
            }

            @Override
            public void onSuccess(File result) {
                // The progress dialog is closed before the checks so the install screen or the
                // re-shown prompt is not covered by it.
                dialog.dismiss();
                LogUtil.i("下载完成:bingo" + "  size:" + result.length() + "   path:" + result.getAbsolutePath());
                // Both checks must pass: the archive must parse at all, then match this app's
                // package name and signatures.
                if (getDownApkInfo(context, result.getAbsolutePath())
                        && isSameSignedPackage(context, result.getAbsolutePath())) {
                    SystemUtil.install(context, result.getAbsolutePath());
                } else {
                    // The prompt comes back first so the user can retry, and the rejected file is
                    // deleted so it cannot be installed later.
                    showHasNewVersionDialog();
                    SystemUtil.deleteFile(result.getAbsolutePath());
                    ToastUtil.show("本次版本更新失败,网络导致包下载不完善。");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.dismiss();
                showHasNewVersionDialog();
                ToastUtil.show("下载失败，请重试");
                try {
                    // The suffix is appended to the directory path string, so a directory of
                    // .../files/update gives .../files/update.apk. Any exception during cleanup is
                    // swallowed so the retry prompt and toast still stand.
                    String file = App.getInstance().getApplicationContext().getExternalFilesDir("update") + ".apk";
                    SystemUtil.deleteFile(file);
                } catch (Exception e) {
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dialog.dismiss();
                showHasNewVersionDialog();
                ToastUtil.show("下载失败，请重试");
                try {
                    String file = App.getInstance().getApplicationContext().getExternalFilesDir("update") + ".apk";
                    SystemUtil.deleteFile(file);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 通过包路径获取包信息
     *
     * @param filePath 包路径
     */
    public static boolean getDownApkInfo(Context context, String filePath) {
        // Stays false unless the package manager returns archive info; a missing, truncated or
        // unparsable file gives null or an exception, and both produce false.
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = true;

            }

        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 校验下载包与当前应用的包名及签名一致
     *
     * @param filePath 包路径
     */
    private static boolean isSameSignedPackage(Context context, String filePath) {
        try {
            PackageManager pm = context.getPackageManager();
            // The archive must name this app's package and carry at least one signature; otherwise
            // the check fails before the installed package is read.
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed == null || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // The arrays become sets so order and repeats are ignored: archive [A, B] against
            // installed [B, A] matches, while [A] against [A, B] does not.
            Set<Signature> archiveSigs = new HashSet<>(Arrays.asList(archive.signatures));
            Set<Signature> installedSigs = new HashSet<>(Arrays.asList(installed.signatures));
            return archiveSigs.equals(installedSigs);
        } catch (Exception e) {
            // Any failure while reading either package counts as a mismatch, so the caller deletes
            // the file and does not install it.
            return false;
        }
    }

}
