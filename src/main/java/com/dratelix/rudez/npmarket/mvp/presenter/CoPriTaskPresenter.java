package com.dratelix.rudez.npmarket.mvp.presenter;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.mvp.contract.CoPriTaskContract;
import com.dratelix.rudez.npmarket.mvp.model.TodoMsgObj;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CoPriTaskPresenter extends RxPresenter<CoPriTaskContract.View> implements CoPriTaskContract.Presenter {

    HttpHelper httpHelper;


    @Inject
    public CoPriTaskPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * curPage and pageSize go into the request unchanged, with no range check here. Each call
     * starts a new request even if an earlier one is still pending.
     */
    public void getTodoMsg(int curPage, int pageSize) {
        addSubscribe(httpHelper.noCacheHttpApis.getmsgTodo(getRequestBody(curPage, pageSize))
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<TodoMsgObj>() {
                    @Override
                    public void onNext(TodoMsgObj todoMsgObj) {
                        mView.onTodoGet(todoMsgObj);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the throwable's message reaches the view, and Throwable.getMessage
                        // can return null.
                        mView.showError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @NonNull
    private RequestBody getRequestBody(int curPage, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        map.put("todoType", "3");
        String jb = new Gson().toJson(map);
        LogUtil.d(jb);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jb);
    }
}
