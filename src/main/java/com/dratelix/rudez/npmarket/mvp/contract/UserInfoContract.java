/*
 * Contract for a user info screen: its view and presenter only add the BaseView and BasePresenter
 * types, with the presenter tied to this view.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

public interface UserInfoContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {


    }

}
