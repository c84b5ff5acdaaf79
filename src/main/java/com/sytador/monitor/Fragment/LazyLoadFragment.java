package com.sytador.monitor.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A BaseFragment that calls fetchData once, the first time its view exists while it is visible
 * to the user.
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean isViewInitiated, isVisibleToUser, isDataInitiated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            isDataInitiated = true;
            fetchData();
        }
    }

    public abstract void fetchData();
}
