/*
 * Wraps the xUtils3 HTTP client in a process-wide singleton that sends requests to a backend whose
 * JSON answers carry a code, msg and data envelope. Each public method builds the URL from a
 * system property base plus the given path and turns the argument map into query, form, multipart
 * or JSON content. It adds the stored token as the Authorization header when one exists, then
 * hands xUtils an anonymous callback of the same shape. That callback unwraps the envelope: code
 * 200 forwards the re-serialized data, 403 shows an expired-login toast and posts "gotoLogin" on
 * EventBus, and other codes or transport errors show a toast and report a failure. Results reach
 * the caller's XCallBack through a main-looper Handler, and the loading dialog is closed when the
 * request finishes.
 */
package com.dratelix.rudez.npmarket.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Not instantiable from outside; all requests go through the one object from getInstance, so they
 * share a single main-thread Handler.
 */
public class Xutils {
    /**
     * Copies each map entry into RequestParams for the given URL. The method type decides only
     * where non-File values go, while File values always become body parts. A null or empty map
     * yields params holding just the URL. Example: GET with {page=2, avatar=<File>} gives the
     * query page=2 and a body part named avatar.
     */
    private RequestParams parserMap(HttpMethod type, String url, Map<String, Object> map) {

        RequestParams params = new RequestParams(url);
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // File values are checked first so they are never turned into text, whatever the
                // method.
                if (entry.getValue() instanceof File) {
                    params.addBodyParameter(entry.getKey(), (File) entry.getValue());
                } else {
                    if (type == HttpMethod.POST) {
                        // Values become text by string concatenation, so a null value is sent as
                        // the text "null" and an Integer 2 as "2".
                        params.addBodyParameter(entry.getKey(), "" + entry.getValue());
                    } else if (type == HttpMethod.GET) {
                        params.addQueryStringParameter(entry.getKey(), "" + entry.getValue());
                    } else {
                        // PUT, DELETE and any other type take this branch, so their non-File
                        // values land in the query string exactly as for GET.
                        params.addQueryStringParameter(entry.getKey(), "" + entry.getValue());
                    }
                }
            }
        }
        return params;
    }

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    static volatile Xutils instance;

    /**
     * Bound to the main looper, so every XCallBack method runs on the UI thread once the network
     * answer arrives.
     */
    Handler handler;

    /**
     * The Handler is created once here and reused for every result posted by onSuccessResponse and
     * onErrorResponse.
     */
    private Xutils() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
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

    /**
     * Sends a multipart POST with the map entries as form fields or file parts, plus the given
     * file under the field name "file" typed as image/jpeg. The file argument must not be null,
     * since its absolute path is read before the request starts.
     */
    public void upload(String path, Map<String, Object> map, File file, final XCallBack callBack) {
        // The base comes from the host.api system property, falling back to a built-in default
        // that ends in a slash, and path is appended unchanged. So path "goods/list" joins cleanly
        // onto the default base.
        String url = System.getProperty("host.api", "http://api.example:9087/api/") + path;
        final RequestParams params = parserMap(HttpMethod.POST, url, map);
        // The token is read from PrefsHelper at call time, so a newly stored token applies from
        // the next request on. A null or empty token sends no Authorization header.
        if(!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())){
            params.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        // Multipart mode makes the file part and the form fields travel as separate parts instead
        // of a url-encoded body.
        params.setMultipart(true);
        // 20 * 1000 milliseconds gives a 20-second read timeout; the connect timeout keeps the
        // xUtils default.
        params.setReadTimeout(20 * 1000);
        params.addBodyParameter("file", new File(file.getAbsolutePath()), "image/jpeg");
        // The anonymous callback below has the same shape in every request method; only dialog
        // closing, timeouts and cancel handling differ between them.
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The answer is parsed into the AutoResultNew envelope with fastjson; the raw
                // response text never reaches the caller.
                AutoResultNew<Object> temp = JSONObject.parseObject(result, AutoResultNew.class);
                // Code 200 hands the caller only the data field, re-serialized to JSON text. For
                // example, data {"id":5} arrives as {"id":5}, and a string data ok arrives in
                // quotes.
                if (200 == (temp.code)) {
                    onSuccessResponse(JSON.toJSONString(temp.data), callBack);
                } else if (403 == (temp.code)) {
                    ToastUtil.show("登录认证信息过期，请重新登录");
                    EventBus.getDefault().post("gotoLogin");
                } else {
                    // Any other code reports the server's msg as the failure text and also shows
                    // it as a toast.
                    onErrorResponse(temp.msg, callBack);
                    ToastUtil.show(temp.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is closed here as well as in onFinished.
                LoadingDialogUtil.closeLoadingDialog();
                LogUtil.e("Xutils", ex.getMessage());
                // HTTP status errors are sorted first. A 500 whose body is an envelope with code
                // 403 counts as an expired login, and so does a plain 403 status. Every other
                // status gets the generic connection toast.
                if (ex instanceof HttpException) {
                    if (500 == ((HttpException) ex).getCode()) {
                        // getResult holds the error response body. parseErrorBody turns an
                        // unparsable body into null, and the null check below sends that case to
                        // the generic toast.
                        AutoResultNew<Object> temp = parseErrorBody(((HttpException) ex).getResult());
                        if (temp != null && 403 == (temp.code)) {
                            ToastUtil.show("登录认证信息过期，请重新登录");
                            EventBus.getDefault().post("gotoLogin");
                        }else {
                            ToastUtil.show("服务器连接异常");
                        }
                    } else if (403 == ((HttpException) ex).getCode()) {
                        ToastUtil.show("登录认证信息过期，请重新登录");
                        EventBus.getDefault().post("gotoLogin");
                    } else {
                        ToastUtil.show("服务器连接异常");
                    }
                } else if (ex instanceof SocketTimeoutException) {
                    // Socket timeouts, including the 20-second read timeout set above, get their
                    // own toast.
                    ToastUtil.show("请求超时");
                } else {
                    ToastUtil.show("服务器连接异常");
                }
                // Unlike the 403 branch of onSuccess, every error path here, the login redirect
                // included, still reports failure to the caller, with the exception message as the
                // text.
                onErrorResponse(ex.getMessage(), callBack);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // The caller's failure text is the cancel message plus a fixed suffix; a null
                // message becomes the text null followed by the suffix.
                onErrorResponse(cex.getMessage() + "请求取消", callBack);
                ToastUtil.show(cex.toString() + "请求取消");
            }

            @Override
            public void onFinished() {
                // Closing the dialog here covers success, error and cancel alike.
                LoadingDialogUtil.closeLoadingDialog();
            }
        });

    }

    /**
     * Sends a PUT whose body is the map serialized by Gson to one JSON object, instead of form or
     * query parameters. File values are not sent as uploads here, and a null map is written by
     * Gson as the JSON text null.
     */
    public void put(String path, Map<String, Object> map, final XCallBack callBack) {
        String url = System.getProperty("host.api", "http://api.example:9087/api/") + path;
        final RequestParams params = new RequestParams(url);
        // The explicit header and setAsJsonContent together mark the body as JSON.
        params.addHeader("Content-Type", "application/json");
        if(!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())){
            params.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        Gson gson = new Gson();
        params.setAsJsonContent(true);
        // Example: {name=a, qty=3} becomes {"name":"a","qty":3}, since Gson writes an Integer
        // without quotes.
        params.setBodyContent(gson.toJson(map));
        x.http().request(HttpMethod.PUT, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                AutoResultNew<Object> temp = JSONObject.parseObject(result, AutoResultNew.class);
                if (200 == (temp.code)) {
                    onSuccessResponse(JSON.toJSONString(temp.data), callBack);
                } else if (403 == (temp.code)) {
                    ToastUtil.show("登录认证信息过期，请重新登录");
                    EventBus.getDefault().post("gotoLogin");
                } else {
                    // This path closes the loading dialog at once, before the failure is posted to
                    // the caller.
                    LoadingDialogUtil.closeLoadingDialog();
                    onErrorResponse(temp.msg, callBack);
                    ToastUtil.show(temp.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialogUtil.closeLoadingDialog();

                LogUtil.e("Xutils", ex.getMessage());
                if (ex instanceof HttpException) {
                    if (500 == ((HttpException) ex).getCode()) {
                        AutoResultNew<Object> temp = parseErrorBody(((HttpException) ex).getResult());
                        if (temp != null && 403 == (temp.code)) {
                            ToastUtil.show("登录认证信息过期，请重新登录");
                            EventBus.getDefault().post("gotoLogin");
                        }else {
                            ToastUtil.show("服务器连接异常");
                        }
                    } else if (403 == ((HttpException) ex).getCode()) {
                        ToastUtil.show("登录认证信息过期，请重新登录");
                        EventBus.getDefault().post("gotoLogin");
                    } else {
                        ToastUtil.show("服务器连接异常");
                    }
                } else if (ex instanceof SocketTimeoutException) {
                    ToastUtil.show("请求超时");
                } else {
                    ToastUtil.show("服务器连接异常");
                }
                // The failure text is the exception message, which can be null.
                onErrorResponse(ex.getMessage(), callBack);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onErrorResponse(cex.getMessage() + "请求取消", callBack);
                ToastUtil.show(cex.toString() + "请求取消");
            }

            @Override
            public void onFinished() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });

    }

    /**
     * Sends a PUT built by parserMap with the PUT type, so non-File values go in the query string
     * rather than the body, even though the form Content-Type header is set. File values still go
     * in the body.
     */
    public void putForm(String path, Map<String, Object> map, final XCallBack callBack) {
        String url = System.getProperty("host.api", "http://api.example:9087/api/") + path;
        final RequestParams params = parserMap(HttpMethod.PUT, url, map);
        if(!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())){
            params.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        // The header is added after the token, so both are present; it does not move map values
        // into the body.
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        x.http().request(HttpMethod.PUT, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                AutoResultNew<Object> temp = JSONObject.parseObject(result, AutoResultNew.class);
                if (200 == (temp.code)) {
                    onSuccessResponse(JSON.toJSONString(temp.data), callBack);
                } else if (403 == (temp.code)) {
                    ToastUtil.show("登录认证信息过期，请重新登录");
                    EventBus.getDefault().post("gotoLogin");
                } else {
                    LoadingDialogUtil.closeLoadingDialog();
                    onErrorResponse(temp.msg, callBack);
                    ToastUtil.show(temp.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialogUtil.closeLoadingDialog();

                LogUtil.e("Xutils", ex.getMessage());
                if (ex instanceof HttpException) {
                    if (500 == ((HttpException) ex).getCode()) {
                        AutoResultNew<Object> temp = parseErrorBody(((HttpException) ex).getResult());
                        if (temp != null && 403 == (temp.code)) {
                            ToastUtil.show("登录认证信息过期，请重新登录");
                            EventBus.getDefault().post("gotoLogin");
                        }else {
                            ToastUtil.show("服务器连接异常");
                        }
                    } else if (403 == ((HttpException) ex).getCode()) {
                        ToastUtil.show("登录认证信息过期，请重新登录");
                        EventBus.getDefault().post("gotoLogin");
                    } else {
                        ToastUtil.show("服务器连接异常");
                    }
                } else if (ex instanceof SocketTimeoutException) {
                    ToastUtil.show("请求超时");
                } else {
                    ToastUtil.show("服务器连接异常");
                }
                onErrorResponse(ex.getMessage(), callBack);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onErrorResponse(cex.getMessage() + "请求取消", callBack);
                ToastUtil.show(cex.toString() + "请求取消");
            }

            @Override
            public void onFinished() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });

    }

    /**
     * Sends a DELETE but builds params with the POST type, so non-File map values become body
     * parameters under a form Content-Type header. For example, {id=7} travels as the body field
     * id=7 rather than as a query.
     */
    public void del(String path, Map<String, Object> map, final XCallBack callBack) {
        String url = System.getProperty("host.api", "http://api.example:9087/api/") + path;
        final RequestParams params = parserMap(HttpMethod.POST, url, map);
        if(!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())){
            params.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // The method passed here, not the type given to parserMap, is the one sent on the wire.
        x.http().request(HttpMethod.DELETE, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                AutoResultNew<Object> temp = JSONObject.parseObject(result, AutoResultNew.class);
                if (200 == (temp.code)) {
                    onSuccessResponse(JSON.toJSONString(temp.data), callBack);
                } else if (403 == (temp.code)) {
                    ToastUtil.show("登录认证信息过期，请重新登录");
                    EventBus.getDefault().post("gotoLogin");
                } else {
                    LoadingDialogUtil.closeLoadingDialog();
                    onErrorResponse(temp.msg, callBack);
                    ToastUtil.show(temp.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialogUtil.closeLoadingDialog();

                LogUtil.e("Xutils", ex.getMessage());
                if (ex instanceof HttpException) {
                    if (500 == ((HttpException) ex).getCode()) {
                        AutoResultNew<Object> temp = parseErrorBody(((HttpException) ex).getResult());
                        if (temp != null && 403 == (temp.code)) {
                            ToastUtil.show("登录认证信息过期，请重新登录");
                            EventBus.getDefault().post("gotoLogin");
                        }else {
                            ToastUtil.show("服务器连接异常");
                        }
                    } else if (403 == ((HttpException) ex).getCode()) {
                        ToastUtil.show("登录认证信息过期，请重新登录");
                        EventBus.getDefault().post("gotoLogin");
                    } else {
                        ToastUtil.show("服务器连接异常");
                    }
                } else if (ex instanceof SocketTimeoutException) {
                    ToastUtil.show("请求超时");
                } else {
                    ToastUtil.show("服务器连接异常");
                }
                onErrorResponse(ex.getMessage(), callBack);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onErrorResponse(cex.getMessage() + "请求取消", callBack);
                ToastUtil.show(cex.toString() + "请求取消");
            }

            @Override
            public void onFinished() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });

    }

    /**
     * Posts a JSON array in which each map of the list becomes one object, so [{id=1},{id=2}] is
     * sent as [{"id":1},{"id":2}].
     */
    public void postJson(String path, List<Map<String, Object>> maps, final XCallBack callBack) {
        String url = System.getProperty("host.api", "http://api.example:9087/api/") + path;
        final RequestParams params = new RequestParams(url);
        params.addHeader("Content-Type", "application/json");
        if(!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())){
            params.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        Gson gson = new Gson();
        params.setAsJsonContent(true);
        params.setBodyContent(gson.toJson(maps));
        // post here takes the place of request with HttpMethod.POST. No read timeout is set, so
        // the library default applies.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AutoResultNew<Object> temp = JSONObject.parseObject(result, AutoResultNew.class);
                if (200 == (temp.code)) {
                    onSuccessResponse(JSON.toJSONString(temp.data), callBack);
                } else if (403 == (temp.code)) {
                    ToastUtil.show("登录认证信息过期，请重新登录");
                    EventBus.getDefault().post("gotoLogin");
                } else {
                    LoadingDialogUtil.closeLoadingDialog();
                    onErrorResponse(temp.msg, callBack);
                    ToastUtil.show(temp.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialogUtil.closeLoadingDialog();
                LogUtil.e("Xutils", ex.getMessage());
                if (ex instanceof HttpException) {
                    if (500 == ((HttpException) ex).getCode()) {
                        AutoResultNew<Object> temp = parseErrorBody(((HttpException) ex).getResult());
                        if (temp != null && 403 == (temp.code)) {
                            ToastUtil.show("登录认证信息过期，请重新登录");
                            EventBus.getDefault().post("gotoLogin");
                        }else {
                            ToastUtil.show("服务器连接异常");
                        }
                    } else if (403 == ((HttpException) ex).getCode()) {
                        ToastUtil.show("登录认证信息过期，请重新登录");
                        EventBus.getDefault().post("gotoLogin");
                    } else {
                        ToastUtil.show("服务器连接异常");
                    }
                } else if (ex instanceof SocketTimeoutException) {
                    ToastUtil.show("请求超时");
                } else {
                    ToastUtil.show("服务器连接异常");
                }
                onErrorResponse(ex.getMessage(), callBack);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onErrorResponse(cex.getMessage() + "请求取消", callBack);
                ToastUtil.show(cex.toString() + "请求取消");
            }

            @Override
            public void onFinished() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });

    }

    /**
     * Posts a single map as one JSON object, with the same envelope handling as the list version
     * above.
     */
    public void postJson(String path, Map<String, Object> map, final XCallBack callBack) {
        String url = System.getProperty("host.api", "http://api.example:9087/api/") + path;
        final RequestParams params = new RequestParams(url);
        params.addHeader("Content-Type", "application/json");
        if(!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())){
            params.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        Gson gson = new Gson();
        params.setAsJsonContent(true);
        params.setBodyContent(gson.toJson(map));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AutoResultNew<Object> temp = JSONObject.parseObject(result, AutoResultNew.class);
                if (200 == (temp.code)) {
                    onSuccessResponse(JSON.toJSONString(temp.data), callBack);
                } else if (403 == (temp.code)) {
                    ToastUtil.show("登录认证信息过期，请重新登录");
                    EventBus.getDefault().post("gotoLogin");
                } else {
                    LoadingDialogUtil.closeLoadingDialog();
                    onErrorResponse(temp.msg, callBack);
                    ToastUtil.show(temp.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // This onError does not close the loading dialog itself; the dialog closes only
                // when onFinished runs.
                LogUtil.e("Xutils", ex.getMessage());
                if (ex instanceof HttpException) {
                    if (500 == ((HttpException) ex).getCode()) {
                        AutoResultNew<Object> temp = parseErrorBody(((HttpException) ex).getResult());
                        if (temp != null && 403 == (temp.code)) {
                            ToastUtil.show("登录认证信息过期，请重新登录");
                            EventBus.getDefault().post("gotoLogin");
                        }else {
                            ToastUtil.show("服务器连接异常");
                        }
                    } else if (403 == ((HttpException) ex).getCode()) {
                        ToastUtil.show("登录认证信息过期，请重新登录");
                        EventBus.getDefault().post("gotoLogin");
                    } else {
                        ToastUtil.show("服务器连接异常");
                    }
                } else if (ex instanceof SocketTimeoutException) {
                    ToastUtil.show("请求超时");
                } else {
                    ToastUtil.show("服务器连接异常");
                }
                onErrorResponse(ex.getMessage(), callBack);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onErrorResponse(cex.getMessage() + "请求取消", callBack);
                ToastUtil.show(cex.toString() + "请求取消");
            }

            @Override
            public void onFinished() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }


    /**
     * Posts the map through parserMap as body parameters, with File values as file parameters, and
     * sets a 20-second read timeout.
     */
    public void post(String path, Map<String, Object> map, final XCallBack callBack) {
        String url = System.getProperty("host.api", "http://api.example:9087/api/") + path;
        RequestParams params = parserMap(HttpMethod.POST, url, map);
        if(!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())){
            params.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        params.setReadTimeout(20 * 1000);
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                AutoResultNew<Object> temp = JSONObject.parseObject(result, AutoResultNew.class);
                if (200 == (temp.code)) {
                    onSuccessResponse(JSON.toJSONString(temp.data), callBack);
                } else if (403 == (temp.code)) {
                    ToastUtil.show("登录认证信息过期，请重新登录");
                    EventBus.getDefault().post("gotoLogin");
                } else {
                    // This path leaves the loading dialog open until onFinished closes it.
                    onErrorResponse(temp.msg, callBack);
                    ToastUtil.show(temp.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("Xutils", ex.getMessage());
                if (ex instanceof HttpException) {
                    if (500 == ((HttpException) ex).getCode()) {
                        AutoResultNew<Object> temp = parseErrorBody(((HttpException) ex).getResult());
                        if (temp != null && 403 == (temp.code)) {
                            ToastUtil.show("登录认证信息过期，请重新登录");
                            EventBus.getDefault().post("gotoLogin");
                        }else {
                            ToastUtil.show("服务器连接异常");
                        }
                    } else if (403 == ((HttpException) ex).getCode()) {
                        ToastUtil.show("登录认证信息过期，请重新登录");
                        EventBus.getDefault().post("gotoLogin");
                    } else {

                        ToastUtil.show("服务器连接异常");
                    }
                } else if (ex instanceof SocketTimeoutException) {
                    ToastUtil.show("请求超时");
                } else {
                    ToastUtil.show("服务器连接异常");
                }
                onErrorResponse(ex.getMessage(), callBack);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onErrorResponse(cex.getMessage() + "请求取消", callBack);
                ToastUtil.show(cex.toString() + "请求取消");
            }

            @Override
            public void onFinished() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });

    }

    /**
     * Sends a GET with every non-File map value in the query string. For example, {page=1,
     * size=20} gives page=1 and size=20 as query parameters on the URL.
     */
    public void get(String path, Map<String, Object> map, final XCallBack callBack) {
        String url = System.getProperty("host.api", "http://api.example:9087/api/") + path;
        RequestParams params = parserMap(HttpMethod.GET, url, map);
        if(!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())){
            params.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        params.setReadTimeout(20 * 1000);
        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                AutoResultNew<Object> temp = JSONObject.parseObject(result, AutoResultNew.class);
                if (200 == (temp.code)) {
                    onSuccessResponse(JSON.toJSONString(temp.data), callBack);
                } else if (403 == (temp.code)) {
                    ToastUtil.show("登录认证信息过期，请重新登录");
                    EventBus.getDefault().post("gotoLogin");
                } else {
                    onErrorResponse(temp.msg, callBack);
                    // The toast is skipped when the envelope has no msg, but the caller is still
                    // told of the failure, with null as the text.
                    if (temp.msg != null) {
                        ToastUtil.show(temp.msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Logged under the tag onError, not under the class name that the other methods
                // use.
                LogUtil.e("onError", ex.getMessage());

                if (ex instanceof HttpException) {

                    if (500 == ((HttpException) ex).getCode()) {
                        AutoResultNew<Object> temp = parseErrorBody(((HttpException) ex).getResult());
                        if (temp != null && 403 == (temp.code)) {
                            ToastUtil.show("登录认证信息过期，请重新登录");
                            EventBus.getDefault().post("gotoLogin");
                        }else {
                            ToastUtil.show("服务器连接异常");
                        }
                    } else if (403 == ((HttpException) ex).getCode()) {
                        ToastUtil.show("登录认证信息过期，请重新登录");
                        EventBus.getDefault().post("gotoLogin");
                    } else {
                        ToastUtil.show("服务器连接异常");
                    }
                } else if (ex instanceof SocketTimeoutException) {
                    ToastUtil.show("请求超时");
                } else {
                    ToastUtil.show("服务器连接异常");
                }
                onErrorResponse(ex.getMessage(), callBack);

            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancelling a GET only closes the dialog; the caller's XCallBack gets neither
                // onSuccess nor onFailure.
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onFinished() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });

    }

    /**
     * Works like get, but the base URL comes from the host.old system property with its own
     * default, so requests go to a second server.
     */
    public void getOld(String path, Map<String, Object> map, final XCallBack callBack) {
        String url = System.getProperty("host.old", "http://203.0.113.2:9091/") + path;
        RequestParams params = parserMap(HttpMethod.GET, url, map);
        if(!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())){
            params.addHeader("Authorization", PrefsHelper.getInstance().getToken());
        }
        params.setReadTimeout(20 * 1000);
        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                AutoResultNew<Object> temp = JSONObject.parseObject(result, AutoResultNew.class);
                if (200 == (temp.code)) {
                    onSuccessResponse(JSON.toJSONString(temp.data), callBack);
                } else if (403 == (temp.code)) {
                    ToastUtil.show("登录认证信息过期，请重新登录");
                    EventBus.getDefault().post("gotoLogin");
                } else {
                    onErrorResponse(temp.msg, callBack);
                    if (temp.msg != null) {
                        ToastUtil.show(temp.msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("onError", ex.getMessage());
                if (ex instanceof HttpException) {
                    if (500 == ((HttpException) ex).getCode()) {
                        AutoResultNew<Object> temp = parseErrorBody(((HttpException) ex).getResult());
                        if (temp != null && 403 == (temp.code)) {
                            ToastUtil.show("登录认证信息过期，请重新登录");
                            EventBus.getDefault().post("gotoLogin");
                        }else {
                            ToastUtil.show("服务器连接异常");
                        }
                    } else if (403 == ((HttpException) ex).getCode()) {
                        ToastUtil.show("登录认证信息过期，请重新登录");
                        EventBus.getDefault().post("gotoLogin");
                    } else {
                        ToastUtil.show("服务器连接异常");
                    }
                } else if (ex instanceof SocketTimeoutException) {
                    ToastUtil.show("请求超时");
                } else {
                    ToastUtil.show("服务器连接异常");
                }
                onErrorResponse(ex.getMessage(), callBack);

            }

            @Override
            public void onCancelled(CancelledException cex) {
                // As in get, a cancel only closes the loading dialog and does not notify the
                // caller.
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onFinished() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });

    }

    /**
     * Receives each outcome on the main thread. onSuccess gets the envelope's data as JSON text;
     * onFailure gets the server msg, an exception message or a cancel text, and any of these may
     * be null.
     */
    public interface XCallBack {
        void onSuccess(String result);

        void onFailure(String result);
    }

    /**
     * Drops the result when callBack is null; otherwise it posts the result to the main looper so
     * onSuccess runs on the UI thread.
     */
    private void onSuccessResponse(final String result, final XCallBack callBack) {
        if (callBack != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess(result);

                }
            });

    }

    /**
     * Always posts a Runnable and checks callBack inside it, so a null callback costs one empty
     * main-thread task.
     */
    private void onErrorResponse(final String result, final XCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(result);
                }
            }
        });

    }

    /** The body of an error answer, or null when it is empty or no JSON envelope. */
    static AutoResultNew<Object> parseErrorBody(String body) {
        try {
            return JSONObject.parseObject(body, AutoResultNew.class);
        } catch (Exception e) {
            // Any parse failure becomes null, so the 500 handlers show the generic connection
            // toast instead of throwing from onError.
            return null;
        }
    }

}
