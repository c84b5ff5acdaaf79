/*
 * Loads inspection records for the current user through HttpUtilNew.inspect_record and passes the
 * raw response text to the view, or the error message to showError. The user id is read from
 * PrefsHelper on every call, and fixed filter and order keys are written into the caller's map
 * before the request is sent.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.PollingAcceptFragmentContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * 受理
 */

public class PollingAcceptPresenter extends RxPresenter<PollingAcceptFragmentContract.View> implements PollingAcceptFragmentContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public PollingAcceptPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void getData(Map<String, Object> params) {
        // pending, non-abolished inspection records received by the current user, newest first
        params.put("receiveId", PrefsHelper.getInstance().getUserId());
        params.put("inspectStatus", "inspectRecordStatus_pending");
        params.put("orders[0].column", "id");
        params.put("abolishFlag", false);
        params.put("orders[0].asc", false);
        HttpUtilNew.inspect_record(params, new Xutils.XCallBack() {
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
