/*
 * Scan screen presenter with no state or methods of its own; all its behaviour comes from
 * RxPresenter.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.base.RxPresenter;
import com.dratelix.rudez.npmarket.mvp.contract.ScanContract;

import javax.inject.Inject;

public class ScanPresenter extends RxPresenter<ScanContract.View> implements ScanContract.Presenter {

    @Inject
    public ScanPresenter() {
    }
}
