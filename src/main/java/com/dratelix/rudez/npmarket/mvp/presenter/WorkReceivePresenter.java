/*
 * Sends the parameter map to HttpUtilNew.tickets_receiving and hands the response text straight to
 * the view: getData on success and showError with the failure text otherwise.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.WorkFragmentContract;

import java.util.Map;

import javax.inject.Inject;

public class WorkReceivePresenter extends RxPresenter<WorkFragmentContract.View> implements WorkFragmentContract.Presenter {

    HttpHelper httpHelper;

    @Inject
    public WorkReceivePresenter(HttpHelper httpHelper){
        this.httpHelper = httpHelper;
    }


    /**
     * No check is made on the response, so an empty string reaches getData exactly as any other
     * string would.
     */
    public void getData(Map<String,Object> map){

        HttpUtilNew.tickets_receiving(map, new Xutils.XCallBack() {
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
