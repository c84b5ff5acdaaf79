package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.NoticeMsgObj;
import com.dratelix.rudez.npmarket.mvp.model.TodoMsgObj;

/**
 * 消息
 */

public interface MsgFragmentContract {
    /**
     * Warnings arrive as a raw string, while to-dos and notices arrive as parsed objects.
     */
    interface View extends BaseView {
        void onWarningGet(String warning);

        void onTodoGet(TodoMsgObj todoMsgObj);

        void onNoticeGet(NoticeMsgObj noticeMsgObj);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
