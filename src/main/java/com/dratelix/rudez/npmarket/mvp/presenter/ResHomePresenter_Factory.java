/*
 * Builds ResHomePresenter objects for Dagger from two providers. get() takes one Gson and one
 * HttpHelper, passes them to the constructor in that order, and then runs the members injector
 * before returning. Each call makes a new presenter, and neither dependency is cached by the
 * factory. create() builds the factory from the same three arguments.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResHomePresenter_Factory implements Factory<ResHomePresenter> {
  private final MembersInjector<ResHomePresenter> membersInjector;

  private final Provider<Gson> gsonProvider;

  private final Provider<HttpHelper> httpHelperProvider;

  public ResHomePresenter_Factory(
      MembersInjector<ResHomePresenter> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<HttpHelper> httpHelperProvider) {
    // Each provider is checked only when assertions are on; without -ea, a null one is stored and
    // fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public ResHomePresenter get() {
    // The argument order must match ResHomePresenter(Gson, HttpHelper); the two types differ, so
    // swapping them would not compile.
    ResHomePresenter instance = new ResHomePresenter(gsonProvider.get(), httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ResHomePresenter> create(
      MembersInjector<ResHomePresenter> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<HttpHelper> httpHelperProvider) {
    return new ResHomePresenter_Factory(membersInjector, gsonProvider, httpHelperProvider);
  }
}
