/*
 * Builds ResSearchPresenter objects for Dagger. get() asks the provider for a Gson, builds the
 * presenter with it, and runs the members injector on the new object. Each call returns a new
 * instance. create() is a static form of the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResSearchPresenter_Factory implements Factory<ResSearchPresenter> {
  private final MembersInjector<ResSearchPresenter> membersInjector;

  private final Provider<Gson> gsonProvider;

  public ResSearchPresenter_Factory(
      MembersInjector<ResSearchPresenter> membersInjector, Provider<Gson> gsonProvider) {
    // Checked only when assertions are on, so a null provider otherwise shows up only when get()
    // is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResSearchPresenter get() {
    ResSearchPresenter instance = new ResSearchPresenter(gsonProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ResSearchPresenter> create(
      MembersInjector<ResSearchPresenter> membersInjector, Provider<Gson> gsonProvider) {
    return new ResSearchPresenter_Factory(membersInjector, gsonProvider);
  }
}
