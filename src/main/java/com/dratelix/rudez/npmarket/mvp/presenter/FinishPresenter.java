/*
 * Sends the given parameters to the ticket-finish endpoint through HttpUtilNew and hands the
 * outcome to the attached view: the raw response string goes to getData and the error text goes to
 * showError.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.InspectorFragmentContract;

import java.util.Map;

import javax.inject.Inject;

public class FinishPresenter extends RxPresenter<InspectorFragmentContract.View> implements InspectorFragmentContract.Presenter{
    HttpHelper httpHelper;

    @Inject
    public FinishPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * The map is passed on unchanged, and the callback parses nothing, so the view receives the
     * server's reply as plain text.
     */
    public void getData(Map<String,Object> stringObjectMap) {
        HttpUtilNew.tickets_finish(stringObjectMap, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.getData(result);
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }
}
