/*
 * Reads and saves the user's applet menu for the menu manager screen, both times through
 * HttpRequestUtil callbacks. getApplets issues a GET on "index" and gives the raw string to
 * onAppletGet. saveApplets posts the code list as JSON to "menu/save" and signals onAppletSaved
 * with no payload. A failure in either call goes to showError.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpRequestUtil;
import com.dratelix.rudez.npmarket.mvp.contract.MenuManagerContract;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.xutils.http.HttpMethod;

public class MenuManagerPresenter extends RxPresenter<MenuManagerContract.View> implements MenuManagerContract.Presenter {

    @Inject
    public MenuManagerPresenter() {
    }

    /**
     * No applet endpoint is declared; the home page ("index") carries the applets the user has.
     */
    public void getApplets() {
        // The empty map means the request carries no parameters.
        HttpRequestUtil.send(HttpMethod.GET, "index", new HashMap<>(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.onAppletGet(result);
            }

            @Override
            public void onFailure(String error) {
                // Only the failure path closes the loading dialog here; the success path leaves it
                // to onAppletGet.
                LoadingDialogUtil.closeLoadingDialog();
                mView.showError(error);
            }
        });
    }

    /**
     * Sends the user's applets, in their order, as their menu codes.
     */
    public void saveApplets(List<String> menuCodes) {
        Map<String, Object> map = new HashMap<>();
        // The whole list is stored as one value under "menuCodes", not as one entry per code.
        map.put("menuCodes", menuCodes);
        HttpRequestUtil.postJson(HttpMethod.POST, "menu/save", map, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.onAppletSaved();
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }
}
