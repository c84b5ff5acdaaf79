/*
 * Contract for a task list screen: the view takes one TaskObj through onDataGet, and the presenter
 * adds nothing to BasePresenter beyond being typed to this view.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.TaskObj;

public interface TaskListContract {

    interface View extends BaseView {
        void onDataGet(TaskObj taskObj);
    }

    interface Presenter extends BasePresenter<View> {

    }

}
