/*
 * Sends GET, JSON POST, multipart and download requests through xUtils, each built by params so it
 * carries the resolved URL, the stored token header and a fixed read timeout. Text replies go
 * through StringCallback, which turns errors and cancellations into onFail messages and closes the
 * loading dialog first. Downloads use their own callback that reports the saved file path instead.
 * One shared instance is created lazily.
 */
package com.sytador.monitor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sytador.monitor.BuildConfig;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * 监控后台请求 (BuildConfig.HOST). Every answer body {success, errmsg, data, count} is handed to
 * onSuccess as it came; onFail gets the error text. onFinished follows both, on the main thread,
 * after the shared loading dialog is closed.
 */
public class Xutils {

    public interface XCallBack {
        void onSuccess(String result);

        void onFail(String result);

        void onFinished();
    }

    public interface XDownLoadCallBack {
        void onSuccess(String result);

        void onFail(String result);

        void onFinished();
    }

    /**
     * volatile so a thread that sees the field non-null also sees a fully built object, as the
     * double-checked locking in getInstance needs.
     */
    static volatile Xutils instance;

    private Xutils() {
    }

    public static Xutils getInstance() {
        if (instance == null) {
            synchronized (Xutils.class) {
                if (instance == null) {
                    instance = new Xutils();
                }
            }
        }
        return instance;
    }

    /** Paths are relative to BuildConfig.HOST, with or without a leading "/"; full URLs are kept. */
    static String url(String path) {
        // Absolute http or https addresses are returned untouched and skip the host.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = BuildConfig.HOST;
        // Cutting the host's trailing slash and adding one to the path means a host ending in "/"
        // with path "list" or "/list" both give host + "/list", never a double slash.
        if (host.endsWith("/")) host = host.substring(0, host.length() - 1);
        return host + (path.startsWith("/") ? path : "/" + path);
    }

    private RequestParams params(Context context, String path) {
        RequestParams params = new RequestParams(url(path));
        // The token is added as the Authorization header only when one is stored, so requests made
        // without a token go out without the header.
        String token = new UserManage(context).getToken();
        if (!TextUtils.isEmpty(token)) {
            params.addHeader("Authorization", token);
        }
        // Read timeout is in milliseconds: 20 * 1000 is 20 seconds.
        params.setReadTimeout(20 * 1000);
        return params;
    }

    public void get(Context context, String path, Map<String, String> map, XCallBack callBack) {
        RequestParams params = params(context, path);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Null values become empty strings so every key in the map still appears in the
                // query.
                params.addQueryStringParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        x.http().request(HttpMethod.GET, params, new StringCallback(callBack));
    }

    /** Callers pass a flag here; the request is the same as without it. */
    public void get(Context context, String path, Map<String, String> map, XCallBack callBack, boolean flag) {
        get(context, path, map, callBack);
    }

    /** Sends the map as a JSON body (arrays and null values kept). */
    public void posts(Context context, String path, Map<String, Object> map, XCallBack callBack) {
        // WriteMapNullValue keeps null entries as JSON null instead of dropping the keys, e.g.
        // {"id":null} rather than {}.
        postNoParam(context, path, JSON.toJSONString(map, SerializerFeature.WriteMapNullValue), callBack);
    }

    /** Sends body as it is, as JSON. */
    public void postNoParam(Context context, String path, String body, XCallBack callBack) {
        RequestParams params = params(context, path);
        params.setAsJsonContent(true);
        params.setBodyContent(body);
        x.http().request(HttpMethod.POST, params, new StringCallback(callBack));
    }

    /** Multipart upload: text fields from map, files under their keys. */
    public void upLoadFiles(Context context, String path, Map<String, String> map, Map<String, File> files, XCallBack callBack) {
        RequestParams params = params(context, path);
        params.setMultipart(true);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        x.http().request(HttpMethod.POST, params, new StringCallback(callBack));
    }

    /** Saves the file at url to savePath; onSuccess gets the saved path. */
    public void downLoadFile(Context context, String url, Map<String, String> map, final XDownLoadCallBack callBack, String savePath) {
        RequestParams params = params(context, url);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        params.setSaveFilePath(savePath);
        // With auto-rename off the download keeps the name given in savePath.
        params.setAutoRename(false);
        // x.http().get hands back the File written to savePath; its absolute path is what the
        // caller gets in onSuccess.
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                callBack.onSuccess(result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onFail(message(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callBack.onFail(message(cex));
            }

            @Override
            public void onFinished() {
                // Closes the shared loading dialog before the caller's own onFinished runs, as for
                // text requests.
                LoadingUtil.closeLoadingDialog();
                callBack.onFinished();
            }
        });
    }

    /**
     * Falls back to a fixed connection error text when the exception carries no message, so onFail
     * never gets null.
     */
    static String message(Throwable ex) {
        return ex.getMessage() == null ? "服务器连接异常" : ex.getMessage();
    }

    /**
     * Adapts xUtils string replies to XCallBack; a null callBack is allowed, in which case only
     * logging and the dialog close happen.
     */
    static class StringCallback implements Callback.CommonCallback<String> {
        final XCallBack callBack;

        StringCallback(XCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(String result) {
            if (callBack != null) callBack.onSuccess(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtil.i("Xutils " + ex);
            if (callBack != null) callBack.onFail(message(ex));
        }

        @Override
        public void onCancelled(CancelledException cex) {
            if (callBack != null) callBack.onFail(message(cex));
        }

        @Override
        public void onFinished() {
            LoadingUtil.closeLoadingDialog();
            if (callBack != null) callBack.onFinished();
        }
    }
}
