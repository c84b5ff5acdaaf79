/*
 * View/presenter pair whose view receives version data through onVersionGet. Unlike AboutContract,
 * its presenter declares no getServiceVersion method.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.VersionObj;

public interface MineContract {
    interface View extends BaseView {
        /**
         * 获取版本信息
         *
         * @param versionObj 版本信息
         */
        void onVersionGet(VersionObj versionObj);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
