/*
 * Requests a page from care_punish_record_page through the callback-based HttpUtilNew API and
 * forwards the raw response text to the view unparsed, or the error message to showError.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.PenaltyContract;

import java.util.Map;

import javax.inject.Inject;

public class PenaltyPresenter extends RxPresenter<PenaltyContract.View> implements PenaltyContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public PenaltyPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * The caller's map is changed in place: the two order keys are added or overwritten, so the
     * map must be mutable and any ordering the caller set is replaced.
     */
    public void getData(Map<String, Object> params) {
        // newest records first
        params.put("orders[0].column", "id");
        params.put("orders[0].asc", false);
        HttpUtilNew.care_punish_record_page(params, new Xutils.XCallBack() {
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
