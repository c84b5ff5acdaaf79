/*
 * A presenter for the about screen that fetches the server's version and hands it to the view. The
 * request runs through the shared result-message and scheduler transformers, and is registered
 * with addSubscribe so the base presenter can manage the subscription. The loading dialog is
 * closed when the stream ends, on both success and failure, but only the success path reaches the
 * view.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.mvp.contract.AboutContract;
import com.dratelix.rudez.npmarket.mvp.model.VersionObj;
import com.dratelix.rudez.npmarket.util.CommonSubscriber;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;

import javax.inject.Inject;

public class AboutPresenter extends RxPresenter<AboutContract.View> implements AboutContract.Presenter{
    HttpHelper httpHelper;
    Gson gson;
    @Inject
    public AboutPresenter(HttpHelper httpHelper,Gson gson){
        this.httpHelper=httpHelper;
        this.gson=gson;
    }

    @Override
    public void getServiceVersion() {
        // A new request is issued on each call. Several calls in a row each add their own
        // subscription.
        addSubscribe(
                httpHelper.noCacheHttpApis.getVersion()
                        .compose(RxUtil.handResultMessage())
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<VersionObj>(mView) {
                            // This receives the already-unwrapped version object after
                            // handResultMessage. It is delivered on whatever scheduler
                            // rxSchedulerHelper selects.
                            @Override
                            public void onNext(VersionObj versionObj) {
                                mView.onVersionGet(versionObj);
                            }

                            // This override only closes the dialog, so the view is not told about
                            // the failure.
                            @Override
                            public void onError(Throwable t) {
                                LoadingDialogUtil.closeLoadingDialog();
                            }

                            @Override
                            public void onComplete() {
                                LoadingDialogUtil.closeLoadingDialog();
                            }
                        })
        );

    }
}
