/*
 * Sends a keyword search through HttpUtil.resSearch and turns the JSON response into a List of
 * ResSearchObj with the injected Gson, which is then handed to the view. The onFailure handler is
 * empty, so after a failed search the view gets no call.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.ResSearchContract;
import com.dratelix.rudez.npmarket.mvp.model.ResSearchObj;

import java.util.List;

import javax.inject.Inject;

public class ResSearchPresenter extends RxPresenter<ResSearchContract.View> implements ResSearchContract.Presenter {

    Gson gson;

    @Inject
    public ResSearchPresenter(Gson gson){
        this.gson = gson;
    }

    public void resSearh(String keyWord) {
        HttpUtil.resSearch(keyWord, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // ResSearchObj items instead of generic maps.
                List<ResSearchObj> list = gson.fromJson(result, new TypeToken<List<ResSearchObj>>() {
                }.getType());

                mView.onResGet(list);
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }
}
