/*
 * Runs keyword searches over goods, cars and merchants one page at a time and passes each parsed
 * page to the matching view callback. The three search methods differ only in endpoint and result
 * type. Each one builds its request with body, runs the response through the message-handling and
 * scheduler transformers, and registers the subscription with addSubscribe. Each search is a
 * separate subscription, so its result arrives only on its own callback.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.mvp.contract.SearchContract;
import com.dratelix.rudez.npmarket.mvp.model.CarListObj;
import com.dratelix.rudez.npmarket.mvp.model.GoodsListObj;
import com.dratelix.rudez.npmarket.mvp.model.MerchantListObj;
import com.dratelix.rudez.npmarket.util.CommonSubscriber;
import com.dratelix.rudez.npmarket.util.RxUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {
    /**
     * Set by the constructor; every search reaches the server through its noCacheHttpApis.
     */
    HttpHelper httpHelper;

    @Inject
    public SearchPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * keyWord is sent as given, without trimming, and a null keyword is put in the map as null.
     */
    public void searchGoods(String keyWord, int curPage, int pageSize) {
        addSubscribe(httpHelper.noCacheHttpApis.searchGoods(body(keyWord, curPage, pageSize))
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<GoodsListObj>(mView) {
                    @Override
                    public void onNext(GoodsListObj obj) {
                        mView.onGoodsGet(obj);
                    }
                }));
    }

    public void searchCar(String keyWord, int curPage, int pageSize) {
        addSubscribe(httpHelper.noCacheHttpApis.searchCar(body(keyWord, curPage, pageSize))
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CarListObj>(mView) {
                    @Override
                    public void onNext(CarListObj obj) {
                        mView.onCarGet(obj);
                    }
                }));
    }

    public void searchMerchant(String keyWord, int curPage, int pageSize) {
        addSubscribe(httpHelper.noCacheHttpApis.searchMerchant(body(keyWord, curPage, pageSize))
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<MerchantListObj>(mView) {
                    @Override
                    public void onNext(MerchantListObj obj) {
                        mView.onMerchantGet(obj);
                    }
                }));
    }

    /**
     * Builds the shared search body. For keyWord "rice", page 1 and size 10, the map holds
     * keyWord="rice", curPage=1 and pageSize=10 before getRequestBody turns it into the request
     * body.
     */
    RequestBody body(String keyWord, int curPage, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", keyWord);
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        return getRequestBody(map);
    }
}
