/*
 * Loads the contact list and the department list for the contacts screen and hands each result to
 * the bound view. getContacts sends both filters in a request body through the Rx API, and the
 * parsed list arrives at onContractsGet. getDepartments goes through the callback-based HttpUtil
 * instead and passes either the raw result string to onDeptGets or the error text to showError.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.contract.ContactsContract;
import com.dratelix.rudez.npmarket.mvp.model.ContactModel;
import com.dratelix.rudez.npmarket.util.CommonSubscriber;
import com.dratelix.rudez.npmarket.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ContactsPresenter extends RxPresenter<ContactsContract.View> implements ContactsContract.Presenter {
    /**
     * Set by the constructor; getContacts reaches the server through its noCacheHttpApis.
     */
    HttpHelper httpHelper;

    @Inject
    public ContactsPresenter(HttpHelper httpHelper) {
        this.httpHelper = httpHelper;
    }

    /**
     * 通讯录: an empty depId or keyWord means no filter.
     */
    public void getContacts(String depId, String keyWord) {
        Map<String, Object> map = new HashMap<>();
        map.put("depId", depId);
        map.put("keyWord", keyWord);
        // Both keys are put in the map even when a value is null. The response passes the
        // message-handling and scheduler transformers before onNext sees it, and the subscription
        // is handed to addSubscribe.
        addSubscribe(httpHelper.noCacheHttpApis.getBooks(getRequestBody(map))
                .compose(RxUtil.handResultMessage())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<List<ContactModel>>(mView) {
                    @Override
                    public void onNext(List<ContactModel> contactModels) {
                        mView.onContractsGet(contactModels);
                    }
                }));
    }

    public void getDepartments() {
        // The department list comes back as an unparsed string, so reading it is left to
        // onDeptGets.
        HttpUtil.getDepts(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.onDeptGets(result);
            }

            @Override
            public void onFailure(String error) {
                mView.showError(error);
            }
        });
    }
}
