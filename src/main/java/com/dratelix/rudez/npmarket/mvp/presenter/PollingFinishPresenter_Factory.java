/*
 * Builds PollingFinishPresenter objects for Dagger. Each get() call gets an HttpHelper from the
 * provider, calls the presenter constructor with it, and then runs the members injector on the
 * result. No instance is kept between calls. create() is a static wrapper around the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollingFinishPresenter_Factory implements Factory<PollingFinishPresenter> {
  private final MembersInjector<PollingFinishPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public PollingFinishPresenter_Factory(
      MembersInjector<PollingFinishPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // These null checks run only when the JVM has assertions on; without that, a null provider is
    // accepted here and fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public PollingFinishPresenter get() {
    PollingFinishPresenter instance = new PollingFinishPresenter(httpHelperProvider.get());
    // Injection comes after construction, so fields are filled in on an object that is already
    // built.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PollingFinishPresenter> create(
      MembersInjector<PollingFinishPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new PollingFinishPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
