/*
 * Factory that builds a PrefsHelper by pulling an App and a Gson from their Providers and passing
 * them to AppModule.providePrefsHelper. It holds the Providers rather than their values, so each
 * get() resolves them anew.
 */
package com.dratelix.rudez.npmarket.di.module;

import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidePrefsHelperFactory implements Factory<PrefsHelper> {
  private final AppModule module;

  private final Provider<App> appProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvidePrefsHelperFactory(AppModule module, Provider<App> appProvider, Provider<Gson> gsonProvider) {
    // These asserts are checked only when JVM assertions are on. Otherwise a null provider
    // surfaces later, as an exception in get().
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PrefsHelper get() {
    // App is resolved before Gson, and both are resolved before the module call, so a provider
    // that throws stops the build. A null PrefsHelper is rejected below.
    PrefsHelper provided = module.providePrefsHelper(appProvider.get(), gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PrefsHelper> create(AppModule module, Provider<App> appProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvidePrefsHelperFactory(module, appProvider, gsonProvider);
  }
}
