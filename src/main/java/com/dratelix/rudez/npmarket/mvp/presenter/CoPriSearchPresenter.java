/*
 * Runs a paged search and passes a CoPriSearchObj to the view, choosing a transport by searchType.
 * Area searches go through the HttpUtil.searchArea callback, and the result string is parsed with
 * Gson. Goods and customer searches go through HttpHelper.noCacheHttpApis as a Flowable, which
 * RxUtil unwraps and schedules and which is registered through addSubscribe. Both paths close the
 * loading dialog when the request ends.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.commonmodel.http.response.ResultMessage;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.CoPriSearchContract;
import com.dratelix.rudez.npmarket.mvp.model.CoPriSearchObj;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CoPriSearchPresenter extends RxPresenter<CoPriSearchContract.View> implements CoPriSearchContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public CoPriSearchPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * searchType 1 搜商品，2 搜商户（需商品id），其他 搜产地
     */
    public void search(int searchType, String keyWord, String offerId, int curPage, int pageSize) {
        // Holds the shared fields that are passed through getRequestBody to getOffer or getCust.
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        map.put("keyWord", keyWord);
        // Example: a searchType of 3 or 0 takes this branch and returns early, so only 1 and 2
        // reach the Flowable code below.
        if (searchType != 1 && searchType != 2) {
            HttpUtil.searchArea(keyWord, curPage, pageSize, new HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialogUtil.closeLoadingDialog();
                    // The whole result string must parse as a CoPriSearchObj object, or fromJson
                    // throws inside the callback.
                    mView.onDataGet(new Gson().fromJson(result, CoPriSearchObj.class));
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                    mView.showError(error);
                }
            });
            return;
        }
        Flowable<ResultMessage<CoPriSearchObj>> call;
        if (searchType == 1) {
            call = httpHelper.noCacheHttpApis.getOffer(getRequestBody(map));
        } else {
            // Only the customer search adds offerId, and a null offerId still enters the map as a
            // null value.
            map.put("offerId", offerId);
            call = httpHelper.noCacheHttpApis.getCust(getRequestBody(map));
        }
        // Order matters here: handResultMessage unwraps ResultMessage into CoPriSearchObj before
        // rxSchedulerHelper moves the work to other threads.
        addSubscribe(call.compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<CoPriSearchObj>() {
                    @Override
                    public void onNext(CoPriSearchObj coPriSearchObj) {
                        // The dialog stays open here and closes in onComplete, which follows
                        // onNext.
                        mView.onDataGet(coPriSearchObj);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // onError ends the stream without calling onComplete, so the dialog has to
                        // be closed here too.
                        LoadingDialogUtil.closeLoadingDialog();
                        mView.showError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtil.closeLoadingDialog();
                    }
                }));
    }
}
