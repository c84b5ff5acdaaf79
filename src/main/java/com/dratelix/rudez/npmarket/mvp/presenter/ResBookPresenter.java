/*
 * Fetches the resource book list and the details of one book through HttpUtil callbacks.
 * getResBook turns the response JSON array into a List of ResBookListObj with the injected Gson.
 * getResBookDetails passes its response to the view as a raw string. Both onFailure handlers are
 * empty, so on an error the view gets no call at all.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.ResBookContract;
import com.dratelix.rudez.npmarket.mvp.model.ResBookListObj;

import java.util.List;

import javax.inject.Inject;

public class ResBookPresenter extends RxPresenter<ResBookContract.View> implements ResBookContract.Presenter {

    Gson gson;

    @Inject
    public ResBookPresenter(Gson gson){
        this.gson = gson;
    }

    public void getResBook() {
        HttpUtil.getResBook(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // An anonymous TypeToken subclass keeps the full generic type List<ResBookListObj>
                // at runtime; without it, Gson would see only the erased List type and could not
                // produce ResBookListObj elements.
                List<ResBookListObj> obj = gson.fromJson(result, new TypeToken<List<ResBookListObj>>() {
                }.getType());
                mView.onBookGet(obj);
            }

            // Failure is not passed on, so the view gets no onBookGet call and is not told that
            // the request failed.
            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * The id goes straight to HttpUtil.getResBookDetails; the details response skips Gson and
     * reaches the view as a string.
     */
    public void getResBookDetails(int id) {
        HttpUtil.getResBookDetails(id, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.onBookDetailsGte(result);
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }
}
