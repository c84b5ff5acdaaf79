/*
 * A presenter for price-search history and region selection. Two paged history queries, one with
 * an offerId and one without, are each parsed with Gson into a CoPriHistoryObj and delivered to
 * the same onPriceHistory callback. Product area history comes through an Rx chain as a string
 * list. Regions load as a cascade: province, then city from a province flag, then area from a city
 * flag. Each level is passed to onAreaName with level 0, 1 or 2, so the view knows which list to
 * fill, and each step needs the flag chosen at the level before.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.CoPriSearchHistoryContract;
import com.dratelix.rudez.npmarket.mvp.model.AreaObj;
import com.dratelix.rudez.npmarket.mvp.model.CoPriHistoryObj;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import javax.inject.Inject;

public class CoPriSearchHistoryPresenter extends RxPresenter<CoPriSearchHistoryContract.View> implements CoPriSearchHistoryContract.Presenter {
    HttpHelper httpHelper;
    @Inject
    public CoPriSearchHistoryPresenter(HttpHelper httpHelper){
        this.httpHelper=httpHelper;
    }

    /**
     * This uses the same CoPriHistoryObj shape and view callback as getPriceHistory, but is
     * filtered by offerId. A null result is dropped silently, so the view never learns the request
     * ended.
     */
    public void getCustHistory(int curPage, int pageSize, String offerId) {
        HttpUtil.getPricegoodsHistory(curPage, pageSize, offerId, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // A new Gson is built per response rather than using an injected one, so
                    // custom Gson settings from elsewhere do not apply here.
                    CoPriHistoryObj searchObj = new Gson().fromJson(result, CoPriHistoryObj.class);
                    mView.onPriceHistory(searchObj);
                }
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });

    }

    /**
     * A paged history without an offer filter. curPage and pageSize are passed through unchecked,
     * so paging rules are whatever HttpUtil and the server enforce.
     */
    public void getPriceHistory(int curPage, int pageSize) {
        HttpUtil.getPriceHistory(curPage, pageSize, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    CoPriHistoryObj searchObj = new Gson().fromJson(result, CoPriHistoryObj.class);
                    mView.onPriceHistory(searchObj);
                }
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }
    /**
     * The error path closes the dialog before showing the message, so the dialog does not stay
     * over the error.
     */
    public void getProductAreaHistory(String productId) {
        addSubscribe(
                httpHelper.noCacheHttpApis.getProductAreaHistory(productId)
                        .compose(RxUtil.handResultMessage())
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResourceSubscriber<List<String>>() {
                            @Override
                            public void onNext(List<String> strings) {
                                mView.onProductAreaHistory(strings);
                            }

                            @Override
                            public void onError(Throwable t) {
                                LoadingDialogUtil.closeLoadingDialog();
                                mView.showError(t.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                LoadingDialogUtil.closeLoadingDialog();
                            }
                        })
        );

    }

    /**
     * This loads the top level of the region cascade. The list is parsed through a TypeToken
     * because a generic List type cannot be given to Gson as a plain class.
     */
    public void getProcince() {
        HttpUtil.getProvince(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    List<AreaObj> areaList = new Gson().fromJson(result, new TypeToken<List<AreaObj>>() {
                    }.getType());
                    // Level 0 tells onAreaName these are provinces.
                    mView.onAreaName(areaList, 0);
                }
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }

    /**
     * An empty or null province flag stops here with a toast saying no province was selected, and
     * no request is sent. The city list then stays as it was.
     */
    public void getCity(String provinceFlag) {
        if (TextUtils.isEmpty(provinceFlag)) {
            ToastUtil.show("没有选择省级单位");
            return;
        }
        HttpUtil.getCity(provinceFlag, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {

                    List<AreaObj> areaList = new Gson().fromJson(result, new TypeToken<List<AreaObj>>() {
                    }.getType());
                    // Level 1 marks the list as cities for the chosen province.
                    mView.onAreaName(areaList, 1);

                }
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }

    /**
     * As with getCity, an empty city flag stops here with a toast saying no city was selected, and
     * nothing is requested.
     */
    public void getArea(String cityFlag) {
        if (TextUtils.isEmpty(cityFlag)) {
            ToastUtil.show("没有选择市级单位");
            return;
        }
        HttpUtil.getArea(cityFlag, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {

                List<AreaObj> areaList = new Gson().fromJson(result, new TypeToken<List<AreaObj>>() {
                }.getType());
                // Level 2 marks the final tier of the cascade.
                mView.onAreaName(areaList, 2);
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }
}
