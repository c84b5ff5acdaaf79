/*
 * View/presenter pair where the view receives applet data as a raw string and a no-argument signal
 * once saving completes.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

public interface MenuManagerContract {
    interface View extends BaseView {
        void onAppletGet(String data);

        void onAppletSaved();
    }
    interface Presenter extends BasePresenter<MenuManagerContract.View> {

    }
}
