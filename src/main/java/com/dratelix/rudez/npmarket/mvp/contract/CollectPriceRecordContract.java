/*
 * View/presenter pair for a record list. The view receives a PriceRecordObj, a no-argument notice
 * after a deletion, and a list of WeekObj; the presenter declares nothing extra.
 */
package com.dratelix.rudez.npmarket.mvp.contract;

import com.dratelix.rudez.npmarket.base.BasePresenter;
import com.dratelix.rudez.npmarket.base.BaseView;
import com.dratelix.rudez.npmarket.mvp.model.PriceRecordObj;
import com.dratelix.rudez.npmarket.mvp.model.WeekObj;

import java.util.List;

/**
 * 采集报量报价记录
 */
public interface CollectPriceRecordContract {
    interface View extends BaseView {

        void onRecordGet(PriceRecordObj priceRecord);

        void onRecordDel();

        void onWeekListGet(List<WeekObj> WeekList);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
