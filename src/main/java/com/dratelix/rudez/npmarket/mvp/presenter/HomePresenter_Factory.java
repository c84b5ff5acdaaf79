/*
 * Creates HomePresenter objects on demand: get() asks the HttpHelper provider for an instance,
 * passes it to the constructor and then runs member injection, so each call yields a separate
 * presenter.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector, Provider<HttpHelper> httpHelperProvider) {
    // The null checks are Java asserts, active only with assertions enabled, so without them a
    // null provider fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public HomePresenter get() {
    HomePresenter instance = new HomePresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new HomePresenter_Factory(membersInjector, httpHelperProvider);
  }
}
