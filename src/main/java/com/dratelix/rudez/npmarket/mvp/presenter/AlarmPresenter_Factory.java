/*
 * A Dagger factory for AlarmPresenter. get builds a new presenter from the provided HttpHelper on
 * each call, then runs the members injector on it before returning it.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmPresenter_Factory implements Factory<AlarmPresenter> {
  private final MembersInjector<AlarmPresenter> membersInjector;
  private final Provider<HttpHelper> httpHelperProvider;

  public AlarmPresenter_Factory(
      MembersInjector<AlarmPresenter> membersInjector, Provider<HttpHelper> httpHelperProvider) {
    // These null checks are Java asserts, so they only fire when assertions are enabled at
    // runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public AlarmPresenter get() {
    AlarmPresenter instance = new AlarmPresenter(httpHelperProvider.get());
    // Injection happens after the constructor, so injected members are set before the caller
    // receives the instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AlarmPresenter> create(
      MembersInjector<AlarmPresenter> membersInjector, Provider<HttpHelper> httpHelperProvider) {
    return new AlarmPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
