/*
 * View/presenter pair whose view receives results as one CoPriSearchObj. The presenter declares no
 * methods beyond BasePresenter.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.CoPriSearchObj;

/**
 * 报量报价列表
 */
public interface CoPriSearchContract {
    interface View extends BaseView {
        void onDataGet(CoPriSearchObj coPriSearchObj);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
