/*
 * Dagger module that exposes the Activity given to its constructor as an activity-scoped binding.
 */
package com.dratelix.rudez.npmarket.di.module;

import android.app.Activity;

import com.dratelix.rudez.npmarket.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityMode {
    private Activity mActivity;

    public ActivityMode(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
