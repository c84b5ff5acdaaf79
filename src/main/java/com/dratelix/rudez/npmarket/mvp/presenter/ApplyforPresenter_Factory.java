/*
 * A Dagger factory for ApplyforPresenter. get pulls a Gson and an HttpHelper from their providers,
 * in the constructor's parameter order, and builds a new presenter on each call. It then applies
 * the members injector.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyforPresenter_Factory implements Factory<ApplyforPresenter> {
  private final MembersInjector<ApplyforPresenter> membersInjector;
  private final Provider<Gson> gsonProvider;
  private final Provider<HttpHelper> httpHelperProvider;

  public ApplyforPresenter_Factory(
      MembersInjector<ApplyforPresenter> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<HttpHelper> httpHelperProvider) {
    // These are assert-based checks, so they do nothing unless the JVM runs with assertions
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public ApplyforPresenter get() {
    // The providers are called on each get, so the presenter receives whatever instances their
    // scopes supply at that moment.
    ApplyforPresenter instance =
        new ApplyforPresenter(gsonProvider.get(), httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static shortcut that wraps the constructor and exposes the result as a Factory.
   */
  public static Factory<ApplyforPresenter> create(
      MembersInjector<ApplyforPresenter> membersInjector,
      Provider<Gson> gsonProvider,
      Provider<HttpHelper> httpHelperProvider) {
    return new ApplyforPresenter_Factory(membersInjector, gsonProvider, httpHelperProvider);
  }
}
