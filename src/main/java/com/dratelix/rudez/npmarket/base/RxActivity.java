/*
 * Fits a presenter into the BaseActivity start-up. In the onViewCreated hook injectObject runs,
 * then a non-null mPresenter is attached to this view; onDestroy detaches it before the base class
 * unregisters the screen.
 */
package com.dratelix.rudez.npmarket.base;

import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.di.component.ActivityComponent;
import com.dratelix.rudez.npmarket.di.component.DaggerActivityComponent;
import com.dratelix.rudez.npmarket.di.module.ActivityMode;

import javax.inject.Inject;

/**
 * Activity with an injected presenter, attached to this view before initEventAndData runs.
 */
public abstract class RxActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

    @Inject
    protected T mPresenter;

    /**
     * Builds a new per-activity component on top of the app component each time it is called.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .activityMode(new ActivityMode(this))
                .build();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        injectObject();
        // A subclass whose injectObject leaves mPresenter null simply runs without a presenter.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void requestFaild() {
    }

    protected abstract void injectObject();
}
