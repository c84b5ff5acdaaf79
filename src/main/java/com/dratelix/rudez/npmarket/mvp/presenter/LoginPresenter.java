/*
 * Logs a user in by posting a login name and password through the Retrofit API held by HttpHelper.
 * The response is unwrapped by handResultMessage, requested on the IO scheduler and observed on
 * the Android main thread. The User then goes to the view, and the loading dialog is closed
 * whichever way the stream ends.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.mvp.contract.LoginContract;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.util.CommonSubscriber;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    HttpHelper httpHelper;

    @Inject
    public LoginPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void login(String username, String psd) {


        // getRequestBody turns this two-entry map into the body of the login request.
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", username);
        map.put("password", psd);

        addSubscribe(httpHelper.noCacheHttpApis.login(getRequestBody(map)).compose(RxUtil.handResultMessage()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CommonSubscriber<User>(mView) {
            @Override
            public void onNext(User user) {
                mView.onLoginSuccess(user);
            }

            @Override
            public void onError(Throwable t) {

                // Errors map to messages in order: a NullPointerException gives one fixed text, a
                // message exactly equal to "timeout" gives another, and anything else shows its
                // own message, which may be null.
                if (t instanceof NullPointerException) {
                    mView.showError("服务器没有连上");
                } else if ("timeout".equals(t.getMessage())) {
                    mView.showError("连接超时");
                } else {
                    mView.showError(t.getMessage());
                }
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        }));
    }
}
