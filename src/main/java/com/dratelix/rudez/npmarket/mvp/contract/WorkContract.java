/*
 * Contract for a work screen: the view gets its page data as a raw string through getData, and the
 * presenter has no methods of its own.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

public interface WorkContract {

    interface View extends BaseView {
        /**
         * Despite the name, this is a callback: the view receives the string here rather than
         * returning it.
         */
        void getData(String pageData);
    }

    interface Presenter extends BasePresenter<WorkContract.View> {
    }

}
