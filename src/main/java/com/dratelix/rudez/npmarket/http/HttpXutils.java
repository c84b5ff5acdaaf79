/*
 * Sends the app's HTTP requests through the xUtils library to a host read from the host.retrofit
 * system property, and turns each reply into a call on the caller's XCallBack. Each public method
 * builds RequestParams, either as form or query fields via parserMap or as a JSON body in
 * postJson, adds the stored token as an Authorization header when one exists, and registers a
 * CommonCallback. A reply envelope with code 200 passes its data field, re-serialized to JSON
 * text, to onSuccess; code 403 shows a re-login toast and posts the "gotoLogin" event on EventBus;
 * other codes and transport errors show a toast and reach onFailure through the main-thread
 * handler. The singleton's main-thread handler is the state that all calls share.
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpXutils {
	/**
	 * volatile, so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	static volatile HttpXutils instance = null;

	private HttpXutils() {

	}

	/**
	 * The first null test skips the lock once the instance exists. The second test, inside the
	 * lock, stops two threads that both saw null from each creating an instance.
	 */
	public static HttpXutils getInstance() {
		if (instance == null) {
			synchronized (HttpXutils.class) {
				if (instance == null) {
					instance = new HttpXutils();
				}
			}
		}
		return instance;
	}

	/**
	 * Bound to the main looper, so failure callbacks queued through it run on the UI thread
	 * whatever thread queued them.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Maps each entry to a request field, chosen by HTTP method and value type. A null or empty
	 * map yields params with only the URL. Non-File values become text by string concatenation, so
	 * a null value is sent as "null"; for example {"page": 2} with GET adds ?page=2.
	 */
	private RequestParams parserMap(HttpMethod method, String url, Map<String, Object> params) {
		RequestParams requestParams = new RequestParams(url);
		if (params != null && params.size() > 0) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// File values always go into the body, whatever the method, since a file cannot
				// travel in a query string.
				if (entry.getValue() instanceof File) {
					requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue());
				} else {
					if (method == HttpMethod.POST) {
						requestParams.addBodyParameter(entry.getKey(), "" + entry.getValue());
					} else if (method == HttpMethod.GET) {
						requestParams.addQueryStringParameter(entry.getKey(), "" + entry.getValue());
					} else {
						// Any method other than POST and GET falls back to query-string fields.
						requestParams.addQueryStringParameter(entry.getKey(), "" + entry.getValue());
					}
				}


			}
		}
		return requestParams;
	}

	/**
	 * 上传图片
	 */
	public void upload(String url, Map<String, Object> params, final File file, final XCallBack cb) {
		// The default host already ends with a slash and url is appended as-is, so a url that
		// starts with "/" produces a double slash.
		String httpUrl = System.getProperty("host.retrofit", "http://203.0.113.10:9091/") + url;
		RequestParams requestParams = parserMap(HttpMethod.POST, httpUrl, params);
		// The token is sent as the raw header value with no scheme prefix added here; an empty or
		// missing token leaves the header out.
		if (!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())) {
			requestParams.addHeader("Authorization", PrefsHelper.getInstance().getToken());
		}
		// Forces a multipart body so the file and the other fields travel as separate parts.
		requestParams.setMultipart(true);
		// 20000 ms gives a 20-second read timeout for the image upload; the other methods keep the
		// library default.
		requestParams.setReadTimeout(20000);
		// The image is always sent under the field name "file" with type image/jpeg, whatever its
		// real format. A null file throws here, before any request is made.
		requestParams.addBodyParameter("file",new File(file.getAbsolutePath()),"image/jpeg");

		x.http().request(HttpMethod.POST, requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				AutoResultNew autoResultNew = JSONObject.parseObject(result, AutoResultNew.class);
				// Envelope dispatch works the same way in every method. Code 200 succeeds with
				// data re-encoded as JSON text. Code 403 routes to login without calling cb. Any
				// other code fails with the server's msg, which is also shown as a toast.
				if (200 == autoResultNew.code) {
					onSuccessResponse(JSON.toJSONString(autoResultNew.data), cb);
				} else if (403 == autoResultNew.code) {
					// The toast reads "login credentials expired, please log in again". The plain
					// string "gotoLogin" is posted so any EventBus subscriber for String can act
					// on it.
					ToastUtil.show("登录认证信息过期，请重新登录");
					EventBus.getDefault().post("gotoLogin");
				} else {
					onErrorResponse(autoResultNew.msg, cb);
					ToastUtil.show(autoResultNew.msg);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Every method shares this error mapping. A 500 whose body parses to code 403 and
				// a plain 403 both lead to login. Timeouts get their own toast. Everything else
				// shows a generic server-connection-error toast, and the exception message then
				// goes to onFailure.
				LoadingDialogUtil.closeLoadingDialog();
				LogUtil.e("Xutils", ex.getMessage());
				if (ex instanceof HttpException) {
					if (500 == ((HttpException) ex).getCode()) {
						// A 500 may still carry an envelope in its body, so the body is parsed to
						// tell an expired login from a server fault. A null parse result counts as
						// a server fault.
						AutoResultNew errorResult = Xutils.parseErrorBody(((HttpException) ex).getResult());
						if (errorResult != null && 403 == errorResult.code) {
							ToastUtil.show("登录认证信息过期，请重新登录");
							EventBus.getDefault().post("gotoLogin");
						} else {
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
				// Unlike the 403 branch of onSuccess, cb is told about every transport error here,
				// a 403 included.
				onErrorResponse(ex.getMessage(), cb);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				// The message is the exception's message with "request cancelled" appended; a null
				// message becomes "null请求取消".
				onErrorResponse(cex.getMessage() + "请求取消", cb);
				ToastUtil.show(cex.toString() + "请求取消");
			}

			@Override
			public void onFinished() {
				// The loading dialog is closed here as well as in the outcome branches, so it also
				// closes after a 403 envelope, where cb gets no call.
				LoadingDialogUtil.closeLoadingDialog();
			}
		});
	}

	public void del(String url, Map<String, Object> params, final XCallBack cb) {
		String httpUrl = System.getProperty("host.retrofit", "http://203.0.113.10:9091/") + url;
		// Fields are built as for POST, so they go into a form body even though the request below
		// is sent as DELETE.
		RequestParams requestParams = parserMap(HttpMethod.POST, httpUrl, params);
		if (!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())) {
			requestParams.addHeader("Authorization", PrefsHelper.getInstance().getToken());
		}
		// Sets the form-encoded content type explicitly for the DELETE body.
		requestParams.addHeader("Content-Type", "application/x-www-form-urlencoded");

		x.http().request(HttpMethod.DELETE, requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				AutoResultNew autoResultNew = JSONObject.parseObject(result, AutoResultNew.class);
				if (200 == autoResultNew.code) {
					onSuccessResponse(JSON.toJSONString(autoResultNew.data), cb);
				} else if (403 == autoResultNew.code) {
					ToastUtil.show("登录认证信息过期，请重新登录");
					EventBus.getDefault().post("gotoLogin");
				} else {
					LoadingDialogUtil.closeLoadingDialog();
					onErrorResponse(autoResultNew.msg, cb);
					ToastUtil.show(autoResultNew.msg);
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Unlike the other error handlers, this one leaves closing the dialog to
				// onFinished.
				LogUtil.e("Xutils", ex.getMessage());
				if (ex instanceof HttpException) {
					if (500 == ((HttpException) ex).getCode()) {
						AutoResultNew errorResult = Xutils.parseErrorBody(((HttpException) ex).getResult());
						if (errorResult != null && 403 == errorResult.code) {
							ToastUtil.show("登录认证信息过期，请重新登录");
							EventBus.getDefault().post("gotoLogin");
						} else {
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
				onErrorResponse(ex.getMessage(), cb);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				onErrorResponse(cex.getMessage() + "请求取消", cb);
				ToastUtil.show(cex.toString() + "请求取消");
			}

			@Override
			public void onFinished() {
				LoadingDialogUtil.closeLoadingDialog();
			}
		});
	}

	public void postJson(String url, Map<String, Object> params, final XCallBack cb) {
		String httpUrl = System.getProperty("host.retrofit", "http://203.0.113.10:9091/") + url;
		// Bypasses parserMap: the whole map becomes one JSON object body, so File values are not
		// sent as upload parts here.
		RequestParams requestParams2 = new RequestParams(httpUrl);
		requestParams2.addHeader("Content-Type", "application/json");
		if (!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())) {
			requestParams2.addHeader("Authorization", PrefsHelper.getInstance().getToken());
		}
		Gson gson = new Gson();
		// The JSON flag and the explicit header together mark the body as JSON; Gson turns a map
		// {"id": 5} into {"id":5}.
		requestParams2.setAsJsonContent(true);
		requestParams2.setBodyContent(gson.toJson(params));
		x.http().post(requestParams2, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(final String result) {
				// Logs the raw reply before parsing, which no other method here does.
				LogUtil.i(result);
				AutoResultNew autoResultNew = JSONObject.parseObject(result, AutoResultNew.class);

				if (200 == autoResultNew.code) {
					onSuccessResponse(JSON.toJSONString(autoResultNew.data), cb);

				} else if (403 == autoResultNew.code) {
					ToastUtil.show("登录认证信息过期，请重新登录");
					EventBus.getDefault().post("gotoLogin");
				} else {
					LoadingDialogUtil.closeLoadingDialog();
					onErrorResponse(autoResultNew.msg, cb);
					ToastUtil.show(autoResultNew.msg);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LoadingDialogUtil.closeLoadingDialog();
				LogUtil.e("Xutils", ex.getMessage());
				if (ex instanceof HttpException) {
					if (500 == ((HttpException) ex).getCode()) {
						AutoResultNew errorResult = Xutils.parseErrorBody(((HttpException) ex).getResult());
						if (errorResult != null && 403 == errorResult.code) {
							ToastUtil.show("登录认证信息过期，请重新登录");
							EventBus.getDefault().post("gotoLogin");
						} else {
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
				onErrorResponse(ex.getMessage(), cb);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				onErrorResponse(cex.getMessage() + "请求取消", cb);
				ToastUtil.show(cex.toString() + "请求取消");

			}

			@Override
			public void onFinished() {
				LoadingDialogUtil.closeLoadingDialog();
			}
		});

	}

	public void post(String url, Map<String, Object> params, final XCallBack cb) {
		String httpUrl = System.getProperty("host.retrofit", "http://203.0.113.10:9091/") + url;
		// Same flow as upload without the forced multipart or the fixed file part. Non-File fields
		// become a form body, and File values in the map still go into the body.
		RequestParams requestParams = parserMap(HttpMethod.POST, httpUrl, params);
		if (!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())) {
			requestParams.addHeader("Authorization", PrefsHelper.getInstance().getToken());
		}
		x.http().request(HttpMethod.POST, requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

				AutoResultNew autoResultNew = JSONObject.parseObject(result, AutoResultNew.class);

				if (200 == autoResultNew.code) {
					onSuccessResponse(JSON.toJSONString(autoResultNew.data), cb);

				} else if (403 == autoResultNew.code) {
					ToastUtil.show("登录认证信息过期，请重新登录");
					EventBus.getDefault().post("gotoLogin");
				} else {
					onErrorResponse(autoResultNew.msg, cb);
					ToastUtil.show(autoResultNew.msg);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LoadingDialogUtil.closeLoadingDialog();
				LogUtil.e("Xutils", ex.getMessage());
				if (ex instanceof HttpException) {
					if (500 == ((HttpException) ex).getCode()) {
						AutoResultNew errorResult = Xutils.parseErrorBody(((HttpException) ex).getResult());
						if (errorResult != null && 403 == errorResult.code) {
							ToastUtil.show("登录认证信息过期，请重新登录");
							EventBus.getDefault().post("gotoLogin");
						} else {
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
				onErrorResponse(ex.getMessage(), cb);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				onErrorResponse(cex.getMessage() + "请求取消", cb);
				ToastUtil.show(cex.toString() + "请求取消");
			}

			@Override
			public void onFinished() {
				LoadingDialogUtil.closeLoadingDialog();
			}
		});

	}


	public void get(String url, Map<String, Object> params, final XCallBack cb) {
		String httpUrl = System.getProperty("host.retrofit", "http://203.0.113.10:9091/") + url;
		// GET puts every non-File entry in the query string, so {"page": 2, "size": 10} yields
		// ?page=2&size=10, in the map's iteration order.
		RequestParams requestParams = parserMap(HttpMethod.GET, httpUrl, params);
		if (!TextUtils.isEmpty(PrefsHelper.getInstance().getToken())) {
			requestParams.addHeader("Authorization", PrefsHelper.getInstance().getToken());
		}
		x.http().request(HttpMethod.GET, requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				AutoResultNew autoResultNew = JSONObject.parseObject(result, AutoResultNew.class);

				if (200 == autoResultNew.code) {
					onSuccessResponse(JSON.toJSONString(autoResultNew.data), cb);
				} else if (403 == autoResultNew.code) {
					ToastUtil.show("登录认证信息过期，请重新登录");
					EventBus.getDefault().post("gotoLogin");
				} else {
					onErrorResponse(autoResultNew.msg, cb);
					ToastUtil.show(autoResultNew.msg);
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LoadingDialogUtil.closeLoadingDialog();
				LogUtil.e("Xutils", ex.getMessage());
				if (ex instanceof HttpException) {
					if (500 == ((HttpException) ex).getCode()) {
						AutoResultNew errorResult = Xutils.parseErrorBody(((HttpException) ex).getResult());
						if (errorResult != null && 403 == errorResult.code) {
							ToastUtil.show("登录认证信息过期，请重新登录");
							EventBus.getDefault().post("gotoLogin");
						} else {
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
				onErrorResponse(ex.getMessage(), cb);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				// Cancellation here only closes the dialog: no toast is shown, and cb receives
				// neither onSuccess nor onFailure.
				LoadingDialogUtil.closeLoadingDialog();
			}

			@Override
			public void onFinished() {
				LoadingDialogUtil.closeLoadingDialog();
			}
		});
	}

	/**
	 * Calls cb directly on the current thread, unlike onErrorResponse; a null callback is skipped.
	 */
	private void onSuccessResponse(String result, XCallBack callBack) {
		if (callBack != null) {
			callBack.onSuccess(result);
		}
	}

	private void onErrorResponse(final String result, final XCallBack callBack) {

		// The failure is queued on the main looper, so it runs after the code that queued it has
		// returned, not inside it.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (callBack != null) {
					callBack.onFailure(result);
				}
			}
		});
	}

	/**
	 * Caller-side listener. onSuccess gets the envelope's data as JSON text, and onFailure gets
	 * the server msg or an exception message. Neither is called when the envelope code is 403.
	 */
	public interface XCallBack {
		void onSuccess(String result);

		void onFailure(String errorMsg);
	}
}
