/*
 * Loads three pieces of home-screen data and reports each to the view. The version lookup goes
 * through the Retrofit API on HttpHelper as an Rx stream registered with addSubscribe. The unread
 * alarm and message counts use callback-based HttpUtilNew and HttpUtil calls that are not passed
 * to addSubscribe. The three methods do not depend on each other, so they may be called in any
 * order.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.HomeContract;
import com.dratelix.rudez.npmarket.mvp.model.MsgCountObj;
import com.dratelix.rudez.npmarket.mvp.model.VersionObj;
import com.dratelix.rudez.npmarket.util.CommonSubscriber;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {


    private HttpHelper httpHelper;

    @Inject
    public HomePresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    @Override
    public void getServiceVersion() {
        addSubscribe(httpHelper.noCacheHttpApis.getVersion().compose(RxUtil.handResultMessage()).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<VersionObj>(mView) {
            @Override
            public void onNext(VersionObj versionObj) {
                mView.onVersionGet(versionObj);
            }

            // Both onError and onComplete close the loading dialog, so it is dismissed however the
            // stream ends; this onError reports nothing to the view.
            @Override
            public void onError(Throwable t) {
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        }));
    }

    @Override
    public void getAlarmCount() {
        Map<String, Object> map = new HashMap<>();
        // The request is keyed by the phone number stored in PrefsHelper. The raw result string is
        // forwarded only when non-null, and a failure never reaches the view.
        map.put("mobile", PrefsHelper.getInstance().getPhone());
        HttpUtilNew.alarm_push_record_notread_num(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    mView.onAlarmCountGet(result);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void getMsgCount() {
        HttpUtil.getMsgCount(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // A new Gson parses the reply into MsgCountObj before it reaches the view; a
                    // failure is only logged, so the view is not told.
                    MsgCountObj msgCountObj = new Gson().fromJson(result, MsgCountObj.class);
                    mView.onMsgCountGet(msgCountObj);
                }
            }

            @Override
            public void onFailure(String error) {
                LogUtil.e(error);
            }
        });
    }
}
