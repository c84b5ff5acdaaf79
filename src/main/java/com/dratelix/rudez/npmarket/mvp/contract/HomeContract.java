/*
 * View/presenter pair for the home screen where each presenter call has a matching view callback.
 * getServiceVersion leads to onVersionGet, getMsgCount to onMsgCountGet, and getAlarmCount to
 * onAlarmCountGet. The alarm count arrives as a String, not a number.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.MsgCountObj;
import com.dratelix.rudez.npmarket.mvp.model.VersionObj;

public interface HomeContract {
    interface View extends BaseView {
        /**
         * 获取版本信息
         *
         * @param versionObj 版本信息
         */
        void onVersionGet(VersionObj versionObj);

        /**
         * 获取消息条数
         */
        void onMsgCountGet(MsgCountObj msgCountObj);

        /**
         * 获取告警条数
         */
        void onAlarmCountGet(String alarmCount);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取版本信息
         */
        void getServiceVersion();

        /**
         * 获取消息数量
         */
        void getMsgCount();

        /**
         * 获取告警数量
         */
        void getAlarmCount();
    }
}
