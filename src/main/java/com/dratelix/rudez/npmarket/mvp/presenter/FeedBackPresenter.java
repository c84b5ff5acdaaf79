/*
 * Handles feedback submission in two steps. upLoad sends image files as one multipart body and
 * passes the returned list of strings to the view. feedBack posts the text content together with a
 * list of url strings through HttpUtil. Upload uses the Rx pipeline via HttpHelper and
 * addSubscribe. Submission uses a plain HttpUtil callback instead.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.FeedBackContract;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.dratelix.rudez.npmarket.util.UploadUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class FeedBackPresenter extends RxPresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    HttpHelper httpHelper;

    Gson gson;

    @Inject
    public FeedBackPresenter(HttpHelper httpHelper, Gson gson) {
        this.httpHelper = httpHelper;
        this.gson = gson;
    }

    /**
     * The loading dialog closes on error or on completion, but not in onNext. This means the view
     * receives the strings while the dialog is still showing.
     */
    public void upLoad(List<File> imgs) {

        // UploadUtil packs every file in imgs into one multipart body, so a single response covers
        // the whole list.
        addSubscribe(httpHelper.noCacheHttpApis.upLoad(UploadUtil.filesToMultipartBody(imgs))
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        mView.onUploadSuccess(strings);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Upload errors are shown as a toast, not through mView.showError, so the
                        // view itself is not told about the failure.
                        ToastUtil.show(t.getMessage());
                        LoadingDialogUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtil.closeLoadingDialog();
                    }
                }));

    }

    /**
     * On failure the view's showError closes the loading dialog (HttpRequestUtil has already shown
     * the message). Nothing in this method closes it on success.
     */
    public void feedBack(List<String> urls, String content) {
        // HttpUtil.feedback takes content before urls, which is the reverse of this method's
        // parameter order.
        HttpUtil.feedback(content, urls, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The raw result string is passed to the view as is, with no empty check here.
                mView.onFeedBackSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }
}
