/*
 * View/presenter pair for submitting collected data. The view gets errors, a no-argument commit
 * success and uploaded file strings.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

import java.util.List;

/**
 * 采集报量报价
 */
public interface CollectPriceContract {
    interface View extends BaseView {
        /**
         * Re-declares BaseView's showError with the same signature.
         */
        @Override
        void showError(String msg);

        void onCommitSuccess();

        void onUploadSuccess(List<String> file);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
