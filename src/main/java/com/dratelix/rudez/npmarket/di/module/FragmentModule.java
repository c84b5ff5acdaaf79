/*
 * Dagger module that exposes a Fragment, its host Activity, and that same Activity again as
 * Context, all fragment-scoped. Activity and Context are read from fragment.getActivity() when
 * they are provided, so the fragment must be attached at that moment.
 */
package com.dratelix.rudez.npmarket.di.module;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.dratelix.rudez.npmarket.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        // getActivity() is null before the fragment is attached or after it is detached, and the
        // factory turns that null into a NullPointerException.
        return fragment.getActivity();
    }

    @Provides
    @FragmentScope
    public Context provideContext() {
        return fragment.getActivity();
    }

    @Provides
    @FragmentScope
    public Fragment provideFragment() {
        return fragment;
    }
}
