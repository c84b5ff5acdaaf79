/*
 * View/presenter pair for the main page. The view receives a HomePageObj and, separately, a detail
 * string paired with the id it belongs to.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.HomePageObj;

public interface MainContract {
    interface View extends BaseView {
        /**
         * 获取首页数据
         */
        void onHomePageGet(HomePageObj homePage);

        void onResDetailsGet(String detail, String id);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
