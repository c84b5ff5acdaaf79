/*
 * Loads check-record report pages and sends check-record batch and statistics requests, forwarding
 * the raw server text to the view. It shares the view contract and the two batch endpoints with
 * the other inspector presenters; what sets it apart is the page endpoint that getData calls.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.InspectorFragmentContract;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class InspectorReceivePresenter extends RxPresenter<InspectorFragmentContract.View> implements InspectorFragmentContract.Presenter{
    HttpHelper httpHelper;

    @Inject
    public InspectorReceivePresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void getData(Map<String,Object> stringObjectMap) {
        // The three keys are put into the caller's own map and replace any earlier values: order
        // by id descending (asc false), and abolishFlag as the string "false". A caller that
        // reuses the map will see these entries afterwards.
        stringObjectMap.put("orders[0].column","id");
        stringObjectMap.put("abolishFlag","false");
        stringObjectMap.put("orders[0].asc",false);
        HttpUtilNew.care_check_record_report_page(stringObjectMap, new Xutils.XCallBack() {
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

    /**
     * The list is forwarded as-is, and its reply goes to the view's getBeach.
     */
    public void getDataBatch(List<Map<String, Object>> stringObjectMap) {
        HttpUtilNew.care_check_record_batch(stringObjectMap, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.getBeach(result);
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }

    public void getDataStat(List<Map<String, Object>> stringObjectMap) {
        HttpUtilNew.care_check_record_stat_batch(stringObjectMap, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.getStat(result);
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }
}
