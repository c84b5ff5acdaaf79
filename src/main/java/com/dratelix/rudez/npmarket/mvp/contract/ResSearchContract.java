/*
 * View/presenter pair whose view receives search results as a list of ResSearchObj; the presenter
 * adds nothing to BasePresenter.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.ResSearchObj;

import java.util.List;

/**
 * 资源搜索
 */
public interface ResSearchContract {
    interface View extends BaseView {
        void onResGet(List<ResSearchObj> resSearch);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
