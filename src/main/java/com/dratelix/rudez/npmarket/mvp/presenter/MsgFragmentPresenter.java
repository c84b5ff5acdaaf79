/*
 * Fetches the three message feeds and the message counts for the message tab. Warnings go through
 * HttpUtilNew's callback API with a parameter map built by the caller, and they reach the view as
 * a raw string. To-dos and notices are paged through the Rx API using the page helper and reach
 * the view as parsed objects. Each Rx call runs through the same message and scheduler
 * transformers and registers its subscription with addSubscribe. The count call differs in that
 * its result is posted on the default EventBus rather than passed to the view.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.MsgFragmentContract;
import com.dratelix.rudez.npmarket.mvp.model.MsgCountObj;
import com.dratelix.rudez.npmarket.mvp.model.NoticeMsgObj;
import com.dratelix.rudez.npmarket.mvp.model.TodoMsgObj;
import com.dratelix.rudez.npmarket.util.CommonSubscriber;
import com.dratelix.rudez.npmarket.util.RxUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息: warnings (alarm push records), to-dos and notices, page by page.
 */
public class MsgFragmentPresenter extends RxPresenter<MsgFragmentContract.View> implements MsgFragmentContract.Presenter {
    /**
     * Set by the constructor and shared by the three Rx-based requests.
     */
    HttpHelper httpHelper;

    @Inject
    public MsgFragmentPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * The caller supplies the whole parameter map, paging included, because this method adds
     * nothing to it.
     */
    public void getWarning(Map<String, Object> map) {
        HttpUtilNew.alarm_push_record_page(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.onWarningGet(result);
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }

    public void getTodo(int curPage, int pageSize) {
        // curPage and pageSize are sent exactly as passed; nothing here checks them, so a page of
        // 0 or a negative size goes out unchanged.
        addSubscribe(httpHelper.noCacheHttpApis.getmsgTodo(getRequestBody(page(curPage, pageSize)))
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<TodoMsgObj>(mView) {
                    @Override
                    public void onNext(TodoMsgObj todoMsgObj) {
                        mView.onTodoGet(todoMsgObj);
                    }
                }));
    }

    public void getNotice(int curPage, int pageSize) {
        addSubscribe(httpHelper.noCacheHttpApis.getmsgNotice(getRequestBody(page(curPage, pageSize)))
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<NoticeMsgObj>(mView) {
                    @Override
                    public void onNext(NoticeMsgObj noticeMsgObj) {
                        mView.onNoticeGet(noticeMsgObj);
                    }
                }));
    }

    /**
     * The counts go out as an event, so the home badge and the tab badges follow a read message.
     */
    public void getMsgCount() {
        // This request sends no body, unlike the paged calls.
        addSubscribe(httpHelper.noCacheHttpApis.getmsgCount()
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<MsgCountObj>(mView) {
                    @Override
                    public void onNext(MsgCountObj msgCountObj) {
                        EventBus.getDefault().post(msgCountObj);
                    }
                }));
    }

    /**
     * Builds the paging map shared by getTodo and getNotice. For curPage 2 and pageSize 20 it
     * holds curPage=2 and pageSize=20 as boxed Integers.
     */
    Map<String, Object> page(int curPage, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        return map;
    }
}
