/*
 * Fetches one page of warning messages and passes it to the view. getWaningMsg turns the page
 * number and page size into a JSON request body and sends it through the no-cache API of
 * HttpHelper. The response then passes through two RxUtil transformers before a subscriber
 * delivers it. The subscription is handed to RxPresenter through addSubscribe, and both the error
 * path and the completion path close the loading dialog.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.mvp.contract.WarningContract;
import com.dratelix.rudez.npmarket.mvp.model.WarningMsgObj;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WarningPresenter extends RxPresenter<WarningContract.View> implements WarningContract.Presenter {

    HttpHelper httpHelper;

    @Inject
    public WarningPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void getWaningMsg(int curPage, int pageSize) {
        RequestBody requestBody = getRequestBody(curPage, pageSize);

        // The transformers apply in the order written: result handling first, then scheduling.
        addSubscribe(httpHelper.noCacheHttpApis.getmsgWarnning(requestBody)
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<WarningMsgObj>() {
                    @Override
                    public void onNext(WarningMsgObj msgObj) {
                        LogUtil.d(new Gson().toJson(msgObj));
                        mView.onWarningGet(msgObj);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The dialog is closed here as well as in onComplete because a stream ends
                        // with exactly one of the two, so either ending dismisses it.
                        LoadingDialogUtil.closeLoadingDialog();
                        mView.showError(t.getMessage());
                        LogUtil.e(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtil.closeLoadingDialog();
                    }
                })
        );
    }

    @NonNull
    private RequestBody getRequestBody(int curPage, int pageSize) {
        // For example, page 2 with size 10 becomes a JSON object with curPage 2 and pageSize 10.
        // HashMap fixes no key order in the text.
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        String jb = new Gson().toJson(map);

        LogUtil.d(jb);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jb);
        return requestBody;
    }
}
