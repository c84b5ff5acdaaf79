/*
 * View/presenter pair where the view receives the department structure as a raw string and a
 * department's people as ContactModel objects. The presenter has no methods of its own.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.ContactModel;

import java.util.List;

/**
 * 联系人
 */
public interface ContactsContract {
    interface View extends BaseView {
        /**
         * 获取组织架构
         *
         * @param deptObj 组织架构
         */
        void onDeptGets(String deptObj);


        /**
         * 获取组织下人员
         */
        void onContractsGet(List<ContactModel> contactsModel);
    }

    interface Presenter extends BasePresenter<View> {

    }
}
