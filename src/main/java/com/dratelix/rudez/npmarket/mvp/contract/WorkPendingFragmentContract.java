/*
 * Contract for a pending-work fragment: it has the same single string callback as the other work
 * contracts, bound to its own view type.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

public interface WorkPendingFragmentContract {

    interface View extends BaseView {
        void getData(String pageData);
    }

    interface Presenter extends BasePresenter<WorkPendingFragmentContract.View> {
    }

}
