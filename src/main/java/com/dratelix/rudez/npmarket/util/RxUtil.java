package com.dratelix.rudez.npmarket.util;

import com.dratelix.rudez.npmarket.commonmodel.http.ex.ApiException;
import com.dratelix.rudez.npmarket.commonmodel.http.ex.AuthException;
import com.dratelix.rudez.npmarket.commonmodel.http.response.ResultMessage;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class RxUtil {

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps the envelope: code 200 gives data (a null data fails the stream with a
     * NullPointerException), 403 sends the user to sign in, any other code fails with msg.
     */
    public static <T> FlowableTransformer<ResultMessage<T>, T> handResultMessage() {
        return new FlowableTransformer<ResultMessage<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<ResultMessage<T>> upstream) {
                return upstream.map(new Function<ResultMessage<T>, T>() {
                    @Override
                    public T apply(ResultMessage<T> resultMessage) throws Exception {
                        if (resultMessage.code == 200) {
                            return resultMessage.data;
                        } else if (resultMessage.code == 403) {
                            EventBus.getDefault().post("gotoLogin");
                            throw new AuthException(resultMessage.msg);
                        } else {
                            throw new ApiException(resultMessage.msg);
                        }
                    }
                });
            }
        };
    }
}
