/*
 * Requests the message count through HttpHelper's Rx API and passes it to the view. The stream
 * goes through two RxUtil transformers, is subscribed with a ResourceSubscriber, and that
 * subscriber is handed to the base presenter's addSubscribe; the count arrives in onNext and
 * failures in onError.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.mvp.contract.MessageContract;
import com.dratelix.rudez.npmarket.mvp.model.MsgCountObj;
import com.dratelix.rudez.npmarket.util.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import javax.inject.Inject;

public class MessagePresenter extends RxPresenter<MessageContract.View> implements MessageContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public MessagePresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void getMsgCount() {
        // handResultMessage is applied before rxSchedulerHelper, so the scheduler change wraps the
        // already transformed stream.
        addSubscribe(httpHelper.noCacheHttpApis.getmsgCount()
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<MsgCountObj>() {

                    @Override
                    public void onNext(MsgCountObj msgCountObj) {
                        mView.onMsgCountGet(msgCountObj);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the throwable's message reaches the view, and it can be null for
                        // exceptions created without one.
                        mView.showError(t.getMessage());
                    }

                    // Nothing is needed on completion because the count is already delivered in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
