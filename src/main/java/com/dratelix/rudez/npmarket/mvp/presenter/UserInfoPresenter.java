/*
 * Presenter for the user info screen that stores the injected HttpHelper; it declares no requests
 * of its own, so all of its behaviour comes from RxPresenter.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.mvp.contract.UserInfoContract;

import javax.inject.Inject;

public class UserInfoPresenter extends RxPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public UserInfoPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }
}
