/*
 * Builds ResBookPresenter objects for Dagger. get() asks the provider for a Gson, calls the
 * constructor with it, and then runs the members injector on the new object. Each call returns a
 * fresh presenter. create() is a static wrapper around the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResBookPresenter_Factory implements Factory<ResBookPresenter> {
  private final MembersInjector<ResBookPresenter> membersInjector;

  private final Provider<Gson> gsonProvider;

  public ResBookPresenter_Factory(
      MembersInjector<ResBookPresenter> membersInjector, Provider<Gson> gsonProvider) {
    // This check happens only with assertions on; otherwise a null provider is stored and fails
    // later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResBookPresenter get() {
    ResBookPresenter instance = new ResBookPresenter(gsonProvider.get());
    // Field injection is done after the constructor, on the object that was just built.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ResBookPresenter> create(
      MembersInjector<ResBookPresenter> membersInjector, Provider<Gson> gsonProvider) {
    return new ResBookPresenter_Factory(membersInjector, gsonProvider);
  }
}
