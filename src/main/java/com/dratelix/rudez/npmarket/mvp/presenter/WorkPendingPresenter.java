/*
 * Passes a parameter map to HttpUtilNew.tickets_pending and relays the result to the view as plain
 * text, calling getData on success and showError with the message on failure.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.WorkPendingFragmentContract;

import java.util.Map;

import javax.inject.Inject;

public class WorkPendingPresenter extends RxPresenter<WorkPendingFragmentContract.View> implements WorkPendingFragmentContract.Presenter {

    HttpHelper httpHelper;

    @Inject
    public WorkPendingPresenter(HttpHelper httpHelper){
        this.httpHelper = httpHelper;
    }


    /**
     * The map is handed over as given; this method neither reads nor checks its keys.
     */
    public void getData(Map<String,Object> map){

        HttpUtilNew.tickets_pending(map, new Xutils.XCallBack() {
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
