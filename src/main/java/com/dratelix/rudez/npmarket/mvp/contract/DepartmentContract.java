/*
 * View/presenter pair whose view has two string callbacks, onDeptGets and onDeptGet, both carrying
 * department data unparsed. The presenter adds nothing.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

/**
 * 组织架构
 */
public interface DepartmentContract {
    interface View extends BaseView {
        /**
         * 获取组织架构
         *
         * @param dept 组织架构
         */
        void onDeptGets(String dept);


        /**
         * 获取组织
         *
         * @param dept 组织
         */
        void onDeptGet(String dept);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
