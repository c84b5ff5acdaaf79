/*
 * Dagger module for app-wide singletons: the App passed in, one Gson, and a PrefsHelper built from
 * those two. Because providePrefsHelper takes App and Gson as parameters, Dagger supplies them
 * from the other two bindings here.
 */
package com.dratelix.rudez.npmarket.di.module;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    App provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    PrefsHelper providePrefsHelper(App app, Gson gson) {
        return new PrefsHelper(app, gson);
    }
}
