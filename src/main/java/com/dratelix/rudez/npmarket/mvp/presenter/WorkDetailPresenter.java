/*
 * Requests detail data through HttpUtilNew.tickets_detail with a caller-supplied parameter map and
 * gives the raw JSON text to the view. Failures go to showError.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.WorkContract;

import java.util.Map;

import javax.inject.Inject;

public class WorkDetailPresenter extends RxPresenter<WorkContract.View> implements WorkContract.Presenter {

    /**
     * Every constructor call assigns this static field, so it holds the helper of the most
     * recently built presenter and is shared by all instances.
     */
    public static HttpHelper httpHelper;

    @Inject
    public WorkDetailPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }


    public void getData(Map<String,Object> map){
        HttpUtilNew.tickets_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String json) {
                // When MiscUtil.empty reports the response as empty, neither view method runs.
                if(!MiscUtil.empty(json)){
                    mView.getData(json);
                }
            }

            @Override
            public void onFailure(String json) {
                mView.showError(json);
            }
        });

    }
}
