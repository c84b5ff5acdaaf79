/*
 * View/presenter pair whose view receives data as one raw string; the presenter adds nothing of
 * its own.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

public interface PollingFragmentContract {
    interface View extends BaseView {
        void getData(String data);
    }
    interface Presenter extends BasePresenter<PollingFragmentContract.View> {

    }
}
