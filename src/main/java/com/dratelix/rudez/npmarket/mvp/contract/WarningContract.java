/*
 * Contract for warnings: the view takes one WarningMsgObj through onWarningGet, and the presenter
 * adds nothing beyond BasePresenter typed to that view.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.WarningMsgObj;

public interface WarningContract {

    interface View extends BaseView {
        void onWarningGet(WarningMsgObj obj);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
