/*
 * An RxJava subscriber base that leaves onNext to subclasses and turns any stream error into a
 * message shown on the attached view. The constructors set the view, an optional message and
 * whether to also put the view into its failed state, which is on by default. Completion does
 * nothing.
 */
package com.dratelix.rudez.npmarket.util;

import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.commonmodel.http.ex.ApiException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private BaseView mView;

    private String mErrorMsg;

    private boolean isShowErrorState = true;

    /**
     * @param view 是我们的BaseView
     */
    protected CommonSubscriber(BaseView view) {
        this.mView = view;
    }

    /**
     * @param view     是我们的BaseView
     * @param errorMsg 错误提示
     */
    protected CommonSubscriber(BaseView view, String errorMsg) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
    }

    protected CommonSubscriber(BaseView view, String errorMsg, boolean isShowErrorState) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
        this.isShowErrorState = isShowErrorState;
    }

    /**
     * @param view              是我们的BaseView
     * @param isShowErrorState  是否显示错误的界面
     */
    protected CommonSubscriber(BaseView view, boolean isShowErrorState) {
        this.mView = view;
        this.isShowErrorState = isShowErrorState;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // With a null view the error is dropped and nothing is shown.
        if (mView != null) {
            // The checks run in order and the first matching type picks the message. ApiException
            // shows its own toString text, and any other type gets the generic unknown-error text.
            if (e instanceof SocketTimeoutException) {
                mView.showError("请求超时");
            } else if (e instanceof ApiException) {
                mView.showError(e.toString());
            } else if (e instanceof NullPointerException) {
                mView.showError("服务器没有连上");
            } else if (e instanceof HttpException) {
                mView.showError("数据加载失败");
            } else {
                mView.showError("未知错误");
            }
            // requestFaild runs after the message, and only when isShowErrorState is true.
            if(isShowErrorState){
                mView.requestFaild();
            }
        }
    }
}
