/*
 * Builds LoginPresenter instances: get() takes an HttpHelper from the provider, passes it to the
 * constructor, then runs member injection, returning a new presenter on every call.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector, Provider<HttpHelper> httpHelperProvider) {
    // The checks use Java assert, so they run only with assertions enabled; without them a null is
    // stored and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter instance = new LoginPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new LoginPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
