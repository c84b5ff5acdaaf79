/*
 * Loads the goods for one task through the static HttpUtil helper and hands the outcome to the
 * view. A successful response is parsed with Gson into a TaskObj before it reaches onDataGet,
 * while a failure message goes to showError unchanged.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.TaskListContract;
import com.dratelix.rudez.npmarket.mvp.model.TaskObj;

import javax.inject.Inject;

public class TaskListPresenter extends RxPresenter<TaskListContract.View> implements TaskListContract.Presenter {

    HttpHelper httpHelper;

    @Inject
    public TaskListPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }


    public void getTaskGoods(int taskId, int todoId, String searchKey) {
        HttpUtil.getGoodsByTask(taskId, todoId, searchKey, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // A fresh Gson instance is built for each response; JSON fields absent from the
                // text leave the matching TaskObj fields at their defaults.
                TaskObj taskObj = new Gson().fromJson(json, TaskObj.class);
                mView.onDataGet(taskObj);
            }

            @Override
            public void onFailure(String json) {
                mView.showError(json);
            }
        });
    }
}
