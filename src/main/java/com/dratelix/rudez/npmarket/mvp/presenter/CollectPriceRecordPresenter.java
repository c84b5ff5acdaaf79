/*
 * Loads paged price records, deletes a record and fetches the week list, each through HttpUtil
 * callbacks. Each callback hands the view a Gson-parsed object, a bare signal or the error text.
 * getRecord closes the loading dialog on both outcomes, while delRecord and getWeekList report to
 * the view without touching the dialog.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.CollectPriceRecordContract;
import com.dratelix.rudez.npmarket.mvp.model.PriceRecordObj;
import com.dratelix.rudez.npmarket.mvp.model.WeekObj;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;

import java.util.List;

import javax.inject.Inject;

public class CollectPriceRecordPresenter extends RxPresenter<CollectPriceRecordContract.View> implements CollectPriceRecordContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public CollectPriceRecordPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void getRecord(int curPage, int pageSize, String keyWord, String startDate, String endDate) {
        HttpUtil.getPriceRecord(curPage, pageSize, keyWord, startDate, endDate, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.closeLoadingDialog();
                // Gson maps the result onto PriceRecordObj, and missing price fields come out as
                // 0.0 because they are primitive doubles.
                mView.onRecordGet(new Gson().fromJson(result, PriceRecordObj.class));
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
                mView.showError(error);
            }
        });
    }

    public void delRecord(int id) {
        HttpUtil.delPriceRecord(id, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The result text is not read; success alone triggers onRecordDel.
                mView.onRecordDel();
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }

    public void getWeekList() {
        HttpUtil.getWeekList(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The anonymous TypeToken subclass keeps List<WeekObj> at runtime. Passing
                // List.class instead would give a list of Gson's own maps rather than WeekObj
                // objects.
                List<WeekObj> weeks = new Gson().fromJson(result, new TypeToken<List<WeekObj>>() {
                }.getType());
                mView.onWeekListGet(weeks);
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }
}
