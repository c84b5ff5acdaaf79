/*
 * Requests data from HttpUtilNew.tickets_started with the supplied parameter map and forwards the
 * unparsed response text to the view: getData on success, showError on failure.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.WorkFragmentContract;

import java.util.Map;

import javax.inject.Inject;

public class WorkPresenter extends RxPresenter<WorkFragmentContract.View> implements WorkFragmentContract.Presenter {

    HttpHelper httpHelper;

    @Inject
    public WorkPresenter(HttpHelper httpHelper){
        this.httpHelper = httpHelper;
    }


    /**
     * The result arrives only through the callback; any parsing of the text is left to the view.
     */
    public void getData(Map<String,Object> map){

        HttpUtilNew.tickets_started(map, new Xutils.XCallBack() {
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
