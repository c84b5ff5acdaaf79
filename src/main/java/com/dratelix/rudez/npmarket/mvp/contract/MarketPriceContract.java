/*
 * View/presenter pair whose view receives a list of MarketPriceObj and the current week's start
 * and end as two strings. The presenter declares nothing beyond BasePresenter.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.MarketPriceObj;

import java.util.List;

public interface MarketPriceContract {
    interface View extends BaseView {
        /**
         * 获取行情信息
         */
        void onPriceGet(List<MarketPriceObj> prices);

        /**
         * 获取本周起止日期
         */
        void onCurWeekGet(String startTime, String endTime);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
