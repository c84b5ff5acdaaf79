/*
 * Pairs a view and presenter for an about screen. The presenter's getServiceVersion fetches
 * version data, and the view receives it through onVersionGet.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.VersionObj;

public interface AboutContract {
    interface View extends BaseView {
        /**
         * 获取版本信息
         *
         * @param versionObj 版本信息
         */
        void onVersionGet(VersionObj versionObj);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取版本信息
         */
        void getServiceVersion();
    }
}
