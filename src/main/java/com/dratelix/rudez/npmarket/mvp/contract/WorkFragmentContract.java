/*
 * Contract for a work fragment, shaped like WorkContract: the view takes page data as a plain
 * string, and the presenter declares nothing beyond BasePresenter.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

public interface WorkFragmentContract {

    interface View extends BaseView {
        void getData(String pageData);
    }

    interface Presenter extends BasePresenter<WorkFragmentContract.View> {
    }

}
