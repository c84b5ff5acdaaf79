/*
 * Loads the current user's finished inspection records. getData adds the user id, a status filter,
 * and a descending sort by id to the caller's map. It then calls HttpUtilNew.inspect_record and
 * passes either the raw result string or the error message to the view. The map is changed in
 * place, so these keys stay in it after the call and replace any earlier values stored under them.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.PollingFragmentContract;

import java.util.Map;

import javax.inject.Inject;

public class PollingFinishPresenter extends RxPresenter<PollingFragmentContract.View> implements PollingFragmentContract.Presenter {

    HttpHelper httpHelper;

    @Inject
    public PollingFinishPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }


    public void getData(final Map<String, Object> map) {
        // The user id comes from the global PrefsHelper singleton, not from the caller, so
        // whatever receiveId the caller put in the map is overwritten.
        map.put("receiveId", PrefsHelper.getInstance().getUserId());
        // Both status codes go to the server as one comma-separated string, not as two parameters,
        // so records in either status match.
        String auditStats = "inspectRecordStatus_complete,inspectRecordStatus_timeout_complete";
        map.put("inspectStatus", auditStats);//巡检状态:  inspectRecordStatus_complete: 已完成;
        // The indexed keys "orders[0].column" and "orders[0].asc" together define the first sort
        // rule: by id, with asc false, meaning newest ids first.
        map.put("orders[0].column", "id");
        map.put("orders[0].asc", false);
        HttpUtilNew.inspect_record(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // The response goes to the view unparsed, so turning the JSON string into objects
                // is left to the view.
                mView.getData(result);
            }

            @Override
            public void onFailure(String negativeMsg) {
                mView.showError(negativeMsg);
            }
        });
    }
}
