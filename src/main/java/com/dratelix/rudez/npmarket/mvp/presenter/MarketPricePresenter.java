/*
 * Fetches market prices for a time range through HttpUtilNew's callback API and hands the result
 * to the view. The JSON reply is decoded with Gson into MarketPriceHomeObj, and whether its price
 * list is present decides which view callback fires, while request failures go to showError.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.HttpXutils;
import com.dratelix.rudez.npmarket.mvp.contract.MarketPriceContract;
import com.dratelix.rudez.npmarket.mvp.model.MarketPriceHomeObj;

import javax.inject.Inject;

public class MarketPricePresenter extends RxPresenter<MarketPriceContract.View> implements MarketPriceContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public MarketPricePresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * Each request ends in exactly one view callback: onPriceGet, onCurWeekGet or showError.
     */
    public void getMarketPrice(String timeStart, String timeEnd) {
        HttpUtilNew.getMarketPrice(timeStart, timeEnd, new HttpXutils.XCallBack() {
            @Override
            public void onSuccess(String res) {
                // A new Gson is built for every reply, and fields missing from the JSON stay null
                // in the decoded object.
                MarketPriceHomeObj obj = new Gson().fromJson(res, MarketPriceHomeObj.class);
                // without price data the server only reports the current week range
                if (obj.priceInfoDTOS != null)
                    mView.onPriceGet(obj.priceInfoDTOS);
                else
                    mView.onCurWeekGet(obj.startDate, obj.endDate);
            }

            @Override
            public void onFailure(String err) {
                mView.showError(err);
            }
        });
    }
}
