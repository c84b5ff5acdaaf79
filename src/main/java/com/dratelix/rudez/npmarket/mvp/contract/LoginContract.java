/*
 * View/presenter pair for login: on success the view receives the User object, and the presenter
 * adds no methods.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.User;

public interface LoginContract {
    interface View extends BaseView {
        void onLoginSuccess(User user);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
