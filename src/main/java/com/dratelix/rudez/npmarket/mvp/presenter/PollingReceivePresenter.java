/*
 * Loads received inspection records for the view. getData adds a descending sort by id and an
 * abolishFlag filter to the caller's map, then sends the map through
 * HttpUtilNew.inspect_record_receive. It passes the raw result string or the failure message on to
 * the view. No user id or status is added here, so any other filters must already be in the map.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.PollingFragmentContract;

import java.util.Map;

import javax.inject.Inject;

public class PollingReceivePresenter extends RxPresenter<PollingFragmentContract.View> implements PollingFragmentContract.Presenter  {

    HttpHelper httpHelper;

    @Inject
    public PollingReceivePresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void getData(final Map<String, Object> map) {
        map.put("orders[0].column","id");
        // abolishFlag is stored as the string "false", while orders[0].asc below is the Boolean
        // false, so the two values have different types in the map.
        map.put("abolishFlag","false");
        map.put("orders[0].asc",false);
        HttpUtilNew.inspect_record_receive(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.getData(result);
            }

            @Override
            public void onFailure(String negativeMsg) {
                mView.showError(negativeMsg);
            }
        });

    }
}
