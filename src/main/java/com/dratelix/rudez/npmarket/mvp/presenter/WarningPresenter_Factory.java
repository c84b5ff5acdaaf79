/*
 * Produces WarningPresenter instances for Dagger. get() builds one from the HttpHelper the
 * provider returns, then runs the members injector on it, so each call yields a new presenter with
 * its injected members filled.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarningPresenter_Factory implements Factory<WarningPresenter> {
  private final MembersInjector<WarningPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public WarningPresenter_Factory(
      MembersInjector<WarningPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // Both arguments are guarded only when assertions are enabled at runtime; otherwise nulls are
    // kept as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public WarningPresenter get() {
    WarningPresenter instance = new WarningPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WarningPresenter> create(
      MembersInjector<WarningPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new WarningPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
