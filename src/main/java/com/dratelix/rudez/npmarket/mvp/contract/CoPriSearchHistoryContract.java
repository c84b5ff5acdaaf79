/*
 * View/presenter pair for search history with three view callbacks: area objects tagged with an
 * int type, price history as a CoPriHistoryObj, and a list of area names. The presenter declares
 * nothing.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.AreaObj;
import com.dratelix.rudez.npmarket.mvp.model.CoPriHistoryObj;

import java.util.List;

/**
 * 报量报价历史搜索历史
 */
public interface CoPriSearchHistoryContract {
    interface View extends BaseView {

        /**
         * 获取区域
         */
        void onAreaName(List<AreaObj> AreaName, int type);

        void onPriceHistory(CoPriHistoryObj priceHistory);

        void onProductAreaHistory(List<String> AreaName);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
