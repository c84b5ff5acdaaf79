/*
 * A presenter for the alarm list. It fetches a page of alarm records, or a single record's detail,
 * through HttpUtilNew callbacks. It forwards the raw response string to the view, or the failure
 * text to showError. The caller builds the query map. getData adds a sort order to that map before
 * the request is sent.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.AlarmFragmentContract;

import java.util.Map;

import javax.inject.Inject;

public class AlarmPresenter extends RxPresenter<AlarmFragmentContract.View> implements AlarmFragmentContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public AlarmPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * The caller's map is modified in place. Reusing the same map for a later page keeps the sort
     * entries, which are simply overwritten with the same values.
     */
    public void getData(Map<String, Object> map) {
        // This sorts by date_stamp with asc false, so the newest records come first.
        map.put("orders[0].column","date_stamp");
        map.put("orders[0].asc",false);

        HttpUtilNew.alarm_record_page(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.getData(result);
            }

            @Override
            public void onFailure(String content) {
                mView.showError(content);
            }
        });
    }

    /**
     * The detail result goes to the same view getData callback as the list, so the view must tell
     * the two responses apart itself.
     */
    public void getDetail(Map<String, Object> map) {
        HttpUtilNew.alarm_record_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.getData(result);
            }

            @Override
            public void onFailure(String content) {
                mView.showError(content);
            }
        });

    }
}
