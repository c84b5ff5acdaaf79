/*
 * View/presenter pair where the view receives data as one raw string; the presenter adds nothing.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

public interface ChannelMonitorContract {
    interface View extends BaseView {
        void getData(String data);
    }
    interface Presenter extends BasePresenter<ChannelMonitorContract.View> {

    }
}
