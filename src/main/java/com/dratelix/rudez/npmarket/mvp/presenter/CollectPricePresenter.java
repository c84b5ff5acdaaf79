/*
 * Uploads price photos and saves a collected price. upLoad sends the files as one multipart body
 * through HttpHelper.noCacheHttpApis and passes the list of strings the server returns to the
 * view. updatePrice assembles the full record into a map and posts it with HttpUtil.savePrice. The
 * two methods share no state, so this presenter does not link an upload's result to the pictures
 * of updatePrice.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.CollectPriceContract;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.RxUtil;
import com.dratelix.rudez.npmarket.util.ToastUtil;
import com.dratelix.rudez.npmarket.util.UploadUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CollectPricePresenter extends RxPresenter<CollectPriceContract.View> implements CollectPriceContract.Presenter {
    HttpHelper httpHelper;

    @Inject
    public CollectPricePresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * The files pass through UploadUtil.filesToMultipartBody, and the unwrapped payload is a
     * List<String> handed unchanged to onUploadSuccess.
     */
    public void upLoad(List<File> imgs) {
        addSubscribe(
                httpHelper.noCacheHttpApis.upLoad(UploadUtil.filesToMultipartBody(imgs))
                        .compose(RxUtil.handResultMessage())
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResourceSubscriber<List<String>>() {
                            @Override
                            public void onNext(List<String> strings) {
                                // The dialog closes after this, in onComplete, not here.
                                mView.onUploadSuccess(strings);
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Upload errors are shown as a toast, not through mView.showError
                                // as updatePrice does.
                                ToastUtil.show(t.getMessage());
                                LoadingDialogUtil.closeLoadingDialog();
                            }

                            @Override
                            public void onComplete() {
                                LoadingDialogUtil.closeLoadingDialog();
                            }
                        })
        );
    }

    /**
     * 保存采价；id 为 0 时是新采集的价格
     */
    public void updatePrice(int id, String custId, String custName, String offerId, String offerName, String productAreaName,
                            double maxPrice, double midPrice, double minPrice, String unit, List<String> pictures,
                            int taskId, int todoId, String taskName, String createdBy, String createdDate, String shopStallsIds) {
        Map<String, Object> map = new HashMap<>();
        // Example: an id of 0 leaves the id key out of the body, while an id of 42 puts 42 under
        // id.
        if (id != 0)
            map.put("id", id);
        map.put("custId", custId);
        map.put("custName", custName);
        map.put("offerId", offerId);
        map.put("offerName", offerName);
        map.put("productAreaName", productAreaName);
        // All three prices are boxed into the map and are sent even when they are 0.0.
        map.put("maxPrice", maxPrice);
        map.put("midPrice", midPrice);
        map.put("minPrice", minPrice);
        map.put("unit", unit);
        // The caller's list is put as is, and a null list stays a null value under pictures.
        map.put("pictures", pictures);
        map.put("taskId", taskId);
        map.put("todoId", todoId);
        map.put("taskName", taskName);
        map.put("createdBy", createdBy);
        map.put("createdDate", createdDate);
        map.put("shopStallsIds", shopStallsIds);
        // onSuccess ignores the result string and only reports onCommitSuccess.
        HttpUtil.savePrice(map, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.closeLoadingDialog();
                mView.onCommitSuccess();
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
                mView.showError(error);
            }
        });
    }
}
