/*
 * Ties a search view to its presenter. The View has a separate callback for each list object a
 * search returns, so each kind can be delivered on its own. The Presenter declares nothing beyond
 * BasePresenter<View>.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.CarListObj;
import com.dratelix.rudez.npmarket.mvp.model.GoodsListObj;
import com.dratelix.rudez.npmarket.mvp.model.MerchantListObj;

/**
 * 搜索: goods, cars and merchants.
 */
public interface SearchContract {
    interface View extends BaseView {
        void onGoodsGet(GoodsListObj goodsListObj);

        void onCarGet(CarListObj carListObj);

        void onMerchantGet(MerchantListObj merchantListObj);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
