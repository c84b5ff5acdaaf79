/*
 * Loads the home page object through the Retrofit API on HttpHelper and passes it to the view.
 * Errors are sorted by kind: an HTTP 500 shows a toast and posts an EventBus event instead of
 * updating the view, and every other error hands the view null. The loading dialog is closed
 * whether the stream finishes or fails.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.mvp.contract.MainContract;
import com.dratelix.rudez.npmarket.mvp.model.HomePageObj;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import retrofit2.HttpException;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter{


    HttpHelper httpHelper;

    @Inject
    public MainPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }



    public void getHomePage() {
        addSubscribe(httpHelper.noCacheHttpApis.getHome().compose(RxUtil.handResultMessage()).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<HomePageObj>() {
            @Override
            public void onNext(HomePageObj homePageObj) {
                mView.onHomePageGet(homePageObj);
            }

            @Override
            public void onError(Throwable t) {
                LogUtil.e(t.getMessage());
                // Only a Retrofit HttpException with code 500 sends the user back to login. The
                // plain "gotoLogin" string event must match what subscribers listen for.
                if (t instanceof HttpException) {
                    HttpException httpException = (HttpException) t;
                    if (httpException.code() == 500) {
                        ToastUtil.show("过期了");
                        EventBus.getDefault().post("gotoLogin");
                    } else {
                        // Any HTTP code other than 500, for example 404, reaches the view as a
                        // null page, so onHomePageGet must accept null.
                        mView.onHomePageGet(null);
                    }
                } else if (t.getMessage() != null && t.getMessage().contains("returned null")) {
                    ToastUtil.show("本地网络断了");
                    mView.onHomePageGet(null);
                } else {
                    mView.onHomePageGet(null);
                }
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onComplete() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        }));
    }
}
