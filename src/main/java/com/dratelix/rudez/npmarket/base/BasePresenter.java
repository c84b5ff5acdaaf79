/*
 * Lets presenters attach and detach a view and drop their subscriptions.
 */
package com.dratelix.rudez.npmarket.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T mView);

    void detachView();

    void unSubscribe();
}
