/*
 * A presenter for the resource-application screen, with two steps. upLoad sends local image files
 * as one multipart body and passes the returned string list to the view. commitApplyfor then
 * submits the remarks, an image string list and the resource list through HttpUtil. The upload is
 * an Rx chain registered with addSubscribe, while the commit uses a plain callback. On failure the
 * upload shows a toast, but the commit only closes the loading dialog.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.ApplyforContract;
import com.dratelix.rudez.npmarket.mvp.model.ResCommitObj;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.dratelix.rudez.npmarket.util.UploadUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class ApplyforPresenter extends RxPresenter<ApplyforContract.View> implements ApplyforContract.Presenter {
    Gson gson;
    HttpHelper httpHelper;
    @Inject
    public ApplyforPresenter(Gson gson,HttpHelper httpHelper){
        this.gson=gson;
        this.httpHelper=httpHelper;
    }

    /**
     * All files are packed into a single multipart request by UploadUtil.filesToMultipartBody. One
     * failed request therefore fails the whole batch, and onError fires once.
     */
    public void upLoad(List<File> imgs) {
        addSubscribe(
                httpHelper.noCacheHttpApis.upLoad(UploadUtil.filesToMultipartBody(imgs))
                        .compose(RxUtil.handResultMessage())
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResourceSubscriber<List<String>>() {
                            @Override
                            public void onNext(List<String> strings) {
                                mView.onUploadSuccess(strings);
                            }

                            @Override
                            public void onError(Throwable t) {
                                ToastUtil.show(t.getMessage());
                                LoadingDialogUtil.closeLoadingDialog();
                            }

                            @Override
                            public void onComplete() {
                                LoadingDialogUtil.closeLoadingDialog();
                            }
                        })

        );
    }

    /**
     * Nothing here closes the loading dialog on success. The view's onCommitSuccess is responsible
     * for that if a dialog was opened.
     */
    public void commitApplyfor(String remarks, List<String> imgs, List<ResCommitObj> resLsit) {
        HttpUtil.resApplyfor(remarks, imgs, resLsit, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.onCommitSuccess(result);
            }

            // A failed commit only dismisses the dialog. Neither the view nor the user is told why
            // it failed.
            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }
}
