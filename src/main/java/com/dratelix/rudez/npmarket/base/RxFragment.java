/*
 * Runs the fragment lifecycle for subclasses. onAttach keeps the host activity, and onCreate
 * registers with EventBus when the class carries BindEventBus. onViewCreated binds views, runs
 * injectObject, attaches a non-null presenter, calls initEventAndData and then tries the lazy
 * load. setUserVisibleHint also tries it, and onDestroyView detaches the presenter and marks the
 * view gone, so a later view loads again.
 */
package com.dratelix.rudez.npmarket.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.di.component.DaggerFragmentComponent;
import com.dratelix.rudez.npmarket.di.component.FragmentComponent;
import com.dratelix.rudez.npmarket.di.module.FragmentModule;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment with an injected presenter. onLazyLoad runs once per created view, when the fragment is
 * first visible to the user.
 */
public abstract class RxFragment<T extends BasePresenter> extends Fragment implements BaseView {

    @Inject
    protected T mPresenter;

    /**
     * Set in onAttach; the startAty helpers use it, so they need the fragment attached.
     */
    protected FragmentActivity activity;

    /**
     * True between onViewCreated and onDestroyView; lazyLoad needs it so onLazyLoad never runs
     * before initEventAndData for the current view.
     */
    private boolean isViewCreated;

    /**
     * Guards the single call per view; reset in onViewCreated.
     */
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered per fragment, not per view, so unregistering waits for onDestroy rather than
        // onDestroyView.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Injects again for every new view, so a recreated view gets its presenter before
        // attachView.
        injectObject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        isViewCreated = true;
        isLoaded = false;
        initEventAndData(savedInstanceState);
        // A fragment shown directly keeps the default visible hint of true and loads here; one
        // placed off screen in a pager waits for setUserVisibleHint(true).
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; lazyLoad then does nothing and onViewCreated
        // tries again.
        lazyLoad();
    }

    private void lazyLoad() {
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so a visibility change after the view is gone does not call onLazyLoad.
        isViewCreated = false;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Hands the answer to a permission request on to the callback ZbPermission keeps for it; a
     * screen that hands it on itself too finds the callback already gone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    /** A list not drawn yet (adapter still null, e.g. a failed first load) keeps no message. */
    protected void setRvEmpty(RecyclerView rv, BaseQuickAdapter adapter, int code) {
        if (adapter != null) {
            adapter.setEmptyView(BaseActivity.rvEmptyView(rv, code));
        }
    }

    protected void startAty(Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }

    protected void startAty(Class<?> cls, Intent intent) {
        intent.setClass(activity, cls);
        startActivity(intent);
    }

    @Override
    public void requestFaild() {
    }

    protected abstract void injectObject();

    protected abstract int getLayoutId();

    protected abstract void initEventAndData(Bundle savedInstanceState);

    protected abstract void onLazyLoad();
}
