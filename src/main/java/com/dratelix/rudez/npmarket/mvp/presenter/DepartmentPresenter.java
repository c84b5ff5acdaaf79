/*
 * Loads department data through HttpUtil callbacks and passes the raw result string to the
 * attached view. Both methods follow the same pattern: close the loading dialog on any outcome,
 * then hand a non-empty result to the matching view callback. Failures and empty results produce
 * no view callback.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import android.text.TextUtils;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.DepartmentContract;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;

import javax.inject.Inject;

public class DepartmentPresenter extends RxPresenter<DepartmentContract.View> implements DepartmentContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public DepartmentPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * The result of HttpUtil.getDept goes to onDeptGet.
     */
    public void getDepartment() {
        HttpUtil.getDept(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.closeLoadingDialog();
                // TextUtils.isEmpty treats null and "" alike, so the view gets no callback for
                // either.
                if (!TextUtils.isEmpty(result)) {
                    mView.onDeptGet(result);
                }
            }

            @Override
            public void onFailure(String error) {
                // The error text is discarded here; the only visible effect is that the dialog
                // closes.
                LoadingDialogUtil.closeLoadingDialog();
            }
        });

    }

    /**
     * Same flow as getDepartment, except it uses HttpUtil.getDepts and reports through onDeptGets.
     */
    public void getDepartments() {
        HttpUtil.getDepts(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.closeLoadingDialog();
                if (!TextUtils.isEmpty(result)) {
                    mView.onDeptGets(result);
                }
            }

            @Override
            public void onFailure(String error) {
                // As with getDepartment, the failure message never reaches the view.
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }
}
