/*
 * View/presenter pair with no methods beyond those inherited from BaseView and BasePresenter.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

/**
 * 扫码
 */
public interface ScanContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
