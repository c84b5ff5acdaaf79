/*
 * Loads resource home data and resource details for the view. getResHome uses the Rx path through
 * HttpHelper's noCacheHttpApis. It sends each non-null ResHomeObj to the view and closes the
 * loading dialog when the stream completes or fails. getResDetails uses an HttpUtil callback and
 * returns the raw string together with the caller's from value. On the callback path, only a
 * failure closes the dialog.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.ResHomeContract;
import com.dratelix.rudez.npmarket.mvp.model.ResHomeObj;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import javax.inject.Inject;

public class ResHomePresenter extends RxPresenter<ResHomeContract.View> implements ResHomeContract.Presenter {

    Gson gson;
    HttpHelper httpHelper;

    @Inject
    public ResHomePresenter(Gson gson, HttpHelper httpHelper) {
        this.gson = gson;
        this.httpHelper = httpHelper;
    }

    public void getResHome() {
        // The two compose calls run in order: handResultMessage is applied to the API stream
        // first, and rxSchedulerHelper then wraps that result.
        httpHelper.noCacheHttpApis.getResHome()
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<ResHomeObj>() {
                    @Override
                    public void onNext(ResHomeObj t) {
                        // A null item is skipped, so the view never gets onDataGet(null); the
                        // dialog still closes in onComplete.
                        if(t!=null){
                            mView.onDataGet(t);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtil.e(t.getMessage());
                        // The dialog is also closed in onError, because onComplete is not called
                        // once the stream ends with an error.
                        LoadingDialogUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtil.closeLoadingDialog();
                    }
                });
    }

    /**
     * from is not used in the request; it is only handed back in onResDetailGet, so the view can
     * tell which caller the response belongs to.
     */
    public void getResDetails(int id, final int from) {
        HttpUtil.getResAppleforDetails(id, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Success does not close the loading dialog here; only onFailure below calls
                // closeLoadingDialog.
                mView.onResDetailGet(result, from);
            }

            @Override
            public void onFailure(String result) {
                LogUtil.e(result);
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }
}
