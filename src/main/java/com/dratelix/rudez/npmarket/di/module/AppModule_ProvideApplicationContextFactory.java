/*
 * Factory that returns the App held by AppModule. It keeps no cache of its own: each get() calls
 * the module again. A null App is thrown as NullPointerException instead of reaching injection.
 */
package com.dratelix.rudez.npmarket.di.module;

import com.dratelix.rudez.npmarket.app.App;

import dagger.internal.Factory;

public final class AppModule_ProvideApplicationContextFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public App get() {
    App provided = module.provideApplicationContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<App> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
