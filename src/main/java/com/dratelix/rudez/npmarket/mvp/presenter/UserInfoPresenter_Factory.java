/*
 * Creates UserInfoPresenter objects for Dagger. The HttpHelper from the provider goes to the
 * constructor, and the members injector is then applied to the new instance. create() pairs a
 * members injector with a provider to produce the factory.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final MembersInjector<UserInfoPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public UserInfoPresenter_Factory(
      MembersInjector<UserInfoPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // The provider is asked again on each call, so whether presenters share one HttpHelper depends
    // on how that provider is scoped.
    UserInfoPresenter instance = new UserInfoPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserInfoPresenter> create(
      MembersInjector<UserInfoPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new UserInfoPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
