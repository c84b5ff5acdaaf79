/*
 * A presenter that asks HttpUtilNew for a page of channel monitor data using the caller's query
 * map. It passes the raw response string to the view's getData, or the failure text to showError.
 * Unlike the alarm list, no sort order is added, so the map is sent exactly as built.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.ChannelMonitorContract;

import java.util.Map;

import javax.inject.Inject;

public class ChannelMonitorPresenter extends RxPresenter<ChannelMonitorContract.View> implements ChannelMonitorContract.Presenter {
    HttpHelper httpHelper;
    @Inject
    public ChannelMonitorPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * The view receives unparsed text, so any JSON parsing happens on the view side.
     */
    public void getData(Map<String, Object> map) {
        HttpUtilNew.channel_monitor_page(map, new Xutils.XCallBack() {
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
