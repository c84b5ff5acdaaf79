package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.TodoMsgObj;

/**
 * 待办任务
 */
public interface CoPriTaskContract {
    interface View extends BaseView {

        void onTodoGet(TodoMsgObj todoMsg);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
