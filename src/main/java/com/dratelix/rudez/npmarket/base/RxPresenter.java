package com.dratelix.rudez.npmarket.base;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;

    protected CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    /**
     * The map as a JSON request body.
     */
    protected RequestBody getRequestBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    /**
     * Stops the running requests. mView stays set, so a callback that arrives after the screen is
     * gone does not meet a null view.
     */
    @Override
    public void detachView() {
        unSubscribe();
    }

    @Override
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
