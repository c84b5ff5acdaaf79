/*
 * View/presenter pair where the view receives a ResHomeObj, and a detail string paired with the
 * list position it belongs to.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.ResHomeObj;

/**
 * 资源首页
 */
public interface ResHomeContract {
    interface View extends BaseView {
        void onDataGet(ResHomeObj resHome);

        void onResDetailGet(String detail, int position);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
