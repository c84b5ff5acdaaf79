/*
 * View/presenter pair where the view receives a list of ResBookListObj and, through
 * onBookDetailsGte, a details string. The presenter declares nothing.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.ResBookListObj;

import java.util.List;

public interface ResBookContract {
    interface View extends BaseView {
        void onBookGet(List<ResBookListObj> resBooks);

        void onBookDetailsGte(String details);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
