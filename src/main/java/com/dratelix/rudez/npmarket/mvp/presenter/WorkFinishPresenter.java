/*
 * Sends the caller's parameter map to HttpUtilNew.tickets_finish and forwards the response text to
 * the view without parsing it: success goes to getData and failure to showError.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.WorkFragmentContract;

import java.util.Map;

import javax.inject.Inject;

public class WorkFinishPresenter extends RxPresenter<WorkFragmentContract.View> implements WorkFragmentContract.Presenter {

    HttpHelper httpHelper;

    @Inject
    public WorkFinishPresenter(HttpHelper httpHelper){
        this.httpHelper = httpHelper;
    }


    /**
     * No emptiness check is made here, so whatever string the callback receives, an empty one
     * included, goes to getData.
     */
    public void getData(Map<String,Object> map){

        HttpUtilNew.tickets_finish(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String json) {
                mView.getData(json);
            }

            @Override
            public void onFailure(String json) {
                mView.showError(json);
            }
        });
    }


}
