/*
 * View/presenter pair whose view receives message counts as one MsgCountObj; the presenter has no
 * methods.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.MsgCountObj;

public interface MessageContract {
    interface View extends BaseView {
        void onMsgCountGet(MsgCountObj msgCount);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
