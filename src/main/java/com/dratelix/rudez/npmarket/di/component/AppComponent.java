/*
 * Declares the application-wide Singleton injector over AppModule and HttpModule. Its four getters
 * are the only objects that dependent components such as ActivityComponent can draw from it.
 */
package com.dratelix.rudez.npmarket.di.component;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.di.module.AppModule;
import com.dratelix.rudez.npmarket.di.module.HttpModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class })
public interface AppComponent {
    void Inject(App context);

    App getContext();

    Gson getGson();

    HttpHelper getHttpHelper();

    PrefsHelper getPrefsHelper();

}
