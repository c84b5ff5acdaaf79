/*
 * View/presenter pair for a submit form. The view learns of a successful commit with a result
 * string and of uploaded files as a list of strings.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

import java.util.List;

public interface ApplyforContract {
    interface View extends BaseView {
        void onCommitSuccess(String result);

        void onUploadSuccess(List<String> file);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
