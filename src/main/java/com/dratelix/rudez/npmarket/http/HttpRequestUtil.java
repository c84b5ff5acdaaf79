/*
 * Sends HTTP requests through xUtils to a backend whose base address comes from the host.old
 * system property (with a built-in default), and turns the server's JSON envelope into plain
 * success or failure calls on an HttpCallBack. Each request method builds RequestParams, adds the
 * stored token as an Authorization header when one exists, and passes a fresh wrapper from
 * callback(...) to x.http(). The wrapper unpacks the envelope: code 200 forwards data or msg, 403
 * sends the user to login through EventBus, and other codes or transport errors become onFailure
 * plus a toast. Downloads skip the wrapper and report straight to the caller's progress callback
 * on a shared executor.
 */
package com.dratelix.rudez.npmarket.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class HttpRequestUtil {

    public static Callback.CommonCallback<String> callback;
    /**
     * Starts as the no-op callback built in the static block; download replaces it with the
     * caller's callback each time.
     */
    public static Callback.ProgressCallback<File> downLoadCallback;
    /**
     * Every request method overwrites this with its caller's callback, so it only ever holds the
     * latest one; the wrappers answer through the callback they captured, not this field.
     */
    static HttpCallBack mHttpCallBack;
    /**
     * Shared by all downloads: xUtils runs at most three at once, queued first in, first out.
     */
    private static final PriorityExecutor DOWNLOAD_EXECUTOR = new PriorityExecutor(3, true);

    // Each request gets its own callback, so answers of requests in flight at once don't cross.
    static Callback.CommonCallback<String> callback(final HttpCallBack mHttpCallBack) {
        return
                new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // An empty or null body skips parsing and is passed to onFailure
                        // unchanged.
                        if (!TextUtils.isEmpty(result)) {
                            AutoResult response = new Gson().fromJson(result, AutoResult.class);
                            // The HTTP status was already a success; this checks the application
                            // code inside the envelope.
                            if (200 == response.code) {
                                if (response.data == null) {
                                    mHttpCallBack.onSuccess(response.msg);
                                } else {
                                    // The data part is written back to JSON, so callers get just
                                    // the payload. For example, {"code":200,"data":{"id":1}}
                                    // reaches onSuccess as {"id":1}.
                                    String restultDate = new Gson().toJson(response.data);

                                    mHttpCallBack.onSuccess(restultDate);
                                }
                            } else if (403 == response.code) {
                                ToastUtil.show("登录认证信息过期，请重新登录");
                                EventBus.getDefault().post("gotoLogin");
                            } else {
                                // Any other code fails with the server's msg, which is also logged
                                // and shown as a toast.
                                mHttpCallBack.onFailure(response.msg);
                                LogUtil.i(response.msg);
                                ToastUtil.show(response.msg);
                            }
                        } else {
                            mHttpCallBack.onFailure(result);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.i(ex.getMessage());
                        // Also closed in onFinished; closing here as well hides the dialog before
                        // the failure toast and callback run.
                        LoadingDialogUtil.closeLoadingDialog();
                        // The caller is told about every transport error before the error type is
                        // examined, so the toasts below add to the failure call and never replace
                        // it.
                        mHttpCallBack.onFailure(ex.getMessage() + "      isOnCallback:" + isOnCallback);
                        if (ex instanceof HttpException) {
                            // A 500 response may still carry the envelope; its body is parsed so
                            // that an expired login reported inside it leads to the login event,
                            // not a generic network toast.
                            if (500 == ((HttpException) ex).getCode()) {
                                AutoResult response = new Gson().fromJson(((HttpException) ex).getResult(), AutoResult.class);
                                if (response != null && 403 == response.code) {
                                    ToastUtil.show("登录认证信息过期，请重新登录");
                                    EventBus.getDefault().post("gotoLogin");
                                } else {
                                    ToastUtil.show("网络连接异常");
                                }

                            } else if (403 == ((HttpException) ex).getCode()) {
                                ToastUtil.show("登录认证信息过期，请重新登录");
                                EventBus.getDefault().post("gotoLogin");
                            } else {
                                ToastUtil.show("网络连接异常");
                            }


                        } else if (ex instanceof SocketTimeoutException) {
                            ToastUtil.show("请求超时");
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        // Every cancellation is reported with the same timeout-and-cancel message,
                        // whatever the cause.
                        mHttpCallBack.onFailure("请求超时,请求取消");
                        ToastUtil.show("请求超时,请求取消");
                    }

                    @Override
                    public void onFinished() {
                        // Runs after success, error or cancel, so the loading dialog closes
                        // whichever way the request ends.
                        LoadingDialogUtil.closeLoadingDialog();
                    }
                };
    }

    static {
        // The default download callback does nothing in any of its events.
        downLoadCallback = new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(File result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };

    }

    public static void send(HttpMethod method, String url, Map<String, Object> params, final HttpCallBack httpCallBack) {
        mHttpCallBack = httpCallBack;
        // Form-style request: parserMap turns the map into body fields for POST or query
        // parameters for GET.
        RequestParams requestParams = parserMap(method, System.getProperty("host.old", "http://203.0.113.2:9091/") + url, params);
        if (!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())) {
            requestParams.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        // 8 * 1000 ms gives an 8 second connect timeout.
        requestParams.setConnectTimeout(8 * 1000);
        // A method other than POST or GET sends nothing, and the callback is never called.
        if (method == HttpMethod.POST) {
            x.http().post(requestParams, callback(httpCallBack));
        } else if (method == HttpMethod.GET) {
            x.http().get(requestParams, callback(httpCallBack));
        }
    }

    public static void postJson(HttpMethod method, String url, Map<String, Object> params, HttpCallBack cBack) {
        mHttpCallBack = cBack;
        RequestParams param = new RequestParams(System.getProperty("host.old", "http://203.0.113.2:9091/") + url);
        // Besides setAsJsonContent, the Content-Type header is set by hand; the whole map goes out
        // as one JSON body.
        param.addHeader("Content-Type", "application/json");
        if (!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())) {
            param.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        Gson mGson = new Gson();
        param.setAsJsonContent(true);
        param.setBodyContent(mGson.toJson(params));
        LogUtil.i(mGson.toJson(params));
        param.setConnectTimeout(8 * 1000);
        if (method == HttpMethod.POST) {
            x.http().post(param, callback(cBack));
        } else if (method == HttpMethod.GET) {
            x.http().get(param, callback(cBack));
        }
    }

    private static RequestParams parserMap(HttpMethod method, String url, Map<String, Object> params) {
        RequestParams requestParams = new RequestParams(url);
        // A null or empty map yields a request carrying only the URL.
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                // File values are always added as body parameters, even for GET, which makes the
                // request multipart.
                if (entry.getValue() instanceof File) {
                    requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue());
                } else {
                    // Other values are turned into strings with + "", so a null value is sent as
                    // the text "null"; for example {"page":1} under GET becomes the query page=1.
                    if (method == HttpMethod.POST) {
                        requestParams.addBodyParameter(entry.getKey(), entry.getValue() + "");
                    } else if (method == HttpMethod.GET) {
                        requestParams.addQueryStringParameter(entry.getKey(), entry.getValue() + "");
                    }
                }
            }
        }
        return requestParams;
    }

    //上传文件
    public static void upload(HttpMethod method, String url, Map<String, Object> params, final HttpCallBack httpCallBack) {
        mHttpCallBack = httpCallBack;
        String urlPath = System.getProperty("host.old", "http://203.0.113.2:9091/") + url;
        Logger.i("url", urlPath);
        RequestParams requestParams = new RequestParams(urlPath);
        // With a null or empty map nothing is sent at all and the callback is never called.
        if (params != null && params.size() > 0) {
            if (!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())) {
                requestParams.addHeader("Authorization", PrefsHelper.getInstance().getToken());
            }

            List<KeyValue> file = new ArrayList<>();
            // The map must hold a List of File under "files"; every file goes into the multipart
            // body under that same key, and other map entries are not sent.
            List<File> files = (List<File>) params.get("files");
            for (File file1 : files) {
                file.add(new KeyValue("files", file1));
            }

            MultipartBody bodys = new MultipartBody(file, "UTF-8");
            requestParams.setRequestBody(bodys);

            requestParams.setMultipart(true);
            requestParams.setConnectTimeout(8 * 1000);
            // A 20 second read timeout here, unlike the JSON and form methods, gives larger
            // uploads more time to finish.
            requestParams.setReadTimeout(20 * 1000);
            requestParams.addHeader("Content-Type", "multipart/form-data");
            if (method == HttpMethod.POST) {
                x.http().post(requestParams, callback(httpCallBack));
            } else if (method == HttpMethod.GET) {
                x.http().get(requestParams, callback(httpCallBack));
            }
        }
    }

    public static void sendJson(HttpMethod method, String url, Map<String, Object> params, HttpCallBack cBack) {
        mHttpCallBack = cBack;
        // The method argument is ignored: sendJson always POSTs the map as a JSON body.
        RequestParams param = new RequestParams(System.getProperty("host.old", "http://203.0.113.2:9091/") + url);
        if (!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())) {
            param.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        param.setConnectTimeout(8 * 1000);
        Gson mGson = new Gson();
        String s = mGson.toJson(params);
        param.setAsJsonContent(true);
        Logger.i("jsonParames", s.toString());
        param.setBodyContent(s.toString());
        x.http().post(param, callback(cBack));
    }

    public static void sendJsonNew(HttpMethod method, String url, Map<String, Object> params, HttpCallBack cBack) {
        mHttpCallBack = cBack;
        // Works like sendJson, always a POST, but also logs the full URL.
        String urlPath = System.getProperty("host.old", "http://203.0.113.2:9091/") + url;
        Logger.i("url", urlPath);
        RequestParams param = new RequestParams(urlPath);
        if (!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())) {
            param.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        param.setConnectTimeout(8 * 1000);
        Gson mGson = new Gson();
        String s = mGson.toJson(params);
        param.setAsJsonContent(true);
        Logger.i("jsonParames", s.toString());
        param.setBodyContent(s.toString());
        x.http().post(param, callback(cBack));
    }


    /**
     * 下载文件的请求
     */
    public static void download(String url,
                                HttpMethod method,
                                Callback.ProgressCallback<File> progressCallback
    ) {

        downLoadCallback = progressCallback;

        // Takes the full URL as given; the host.old base is not prepended for downloads.
        RequestParams param = new RequestParams(url);

        // The target path is the app's external "update" directory path with ".apk" appended.
        param.setSaveFilePath(App.getInstance().getApplicationContext().getExternalFilesDir("update")+".apk");
        // A fixed file name keeps the same path between attempts, so the resume setting below can
        // find and continue a partial file.
        param.setAutoRename(false);//不自动重命名文件
        param.setAutoResume(true);//断点下载
        param.setExecutor(DOWNLOAD_EXECUTOR);//设置线程池
        // Like the other methods, only POST and GET start a request; the progress callback
        // receives every event directly.
        if (method == HttpMethod.POST) {
            x.http().post(param, progressCallback);
        } else if (method == HttpMethod.GET) {
            x.http().get(param, progressCallback);
        }
    }

}
