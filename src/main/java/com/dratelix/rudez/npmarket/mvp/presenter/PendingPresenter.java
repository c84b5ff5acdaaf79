/*
 * Requests pending tickets via HttpUtilNew.tickets_pending with the caller's parameters and hands
 * the raw response string to the view, or the error text to showError.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.InspectorFragmentContract;

import java.util.Map;

import javax.inject.Inject;

public class PendingPresenter extends RxPresenter<InspectorFragmentContract.View> implements InspectorFragmentContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public PendingPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Unlike the penalty and accept presenters, params is passed on untouched, so any paging or
     * ordering keys must come from the caller.
     */
    public void getData(Map<String, Object> params) {
        HttpUtilNew.tickets_pending(params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String res) {
                mView.getData(res);
            }

            @Override
            public void onFailure(String err) {
                mView.showError(err);
            }
        });
    }
}
