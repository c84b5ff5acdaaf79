/*
 * View/presenter pair whose view receives three separate raw-string payloads through getData,
 * getStat and getBeach. The presenter declares no methods.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;

public interface InspectorFragmentContract {
    interface View extends BaseView {
        //待办
        void getData(String data);

        //线上
        void getStat(String data);

        //保存
        void getBeach(String data);

    }

    interface Presenter extends BasePresenter<InspectorFragmentContract.View> {

    }
}
