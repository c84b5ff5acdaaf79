/*
 * Fetches the server's version information through HttpHelper's Rx API and passes it to the view.
 * The request is transformed by two RxUtil helpers and subscribed with a CommonSubscriber built
 * around the view, and both terminal events close the loading dialog.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.mvp.contract.MineContract;
import com.dratelix.rudez.npmarket.mvp.model.VersionObj;
import com.dratelix.rudez.npmarket.util.CommonSubscriber;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;

import javax.inject.Inject;

public class MinePresenter extends RxPresenter<MineContract.View> implements MineContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public MinePresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void getServiceVersion() {
        addSubscribe(httpHelper.noCacheHttpApis.getVersion()
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<VersionObj>(mView) {
                    @Override
                    public void onNext(VersionObj versionObj) {
                        mView.onVersionGet(versionObj);
                    }

                    // super.onError is not called, so whatever CommonSubscriber does on error is
                    // skipped here and the view gets no error callback; only the loading dialog is
                    // closed.
                    @Override
                    public void onError(Throwable t) {
                        LoadingDialogUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtil.closeLoadingDialog();
                    }
                }));
    }
}
