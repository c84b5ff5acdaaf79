/*
 * View/presenter pair for feedback: the view receives a result string on success and a list of
 * strings after an upload.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

import java.util.List;

/**
 * 意见反馈
 */
public interface FeedBackContract {
    interface View extends BaseView {
        void onFeedBackSuccess(String result);

        void onUploadSuccess(List<String> file);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
