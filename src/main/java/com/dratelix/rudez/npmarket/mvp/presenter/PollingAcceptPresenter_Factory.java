/*
 * Builds PollingAcceptPresenter objects for Dagger. get() takes one HttpHelper from its provider,
 * passes it to the constructor, and then lets the members injector fill in any injected fields
 * before returning the object. A new presenter is made on every get() call, and nothing is cached.
 * create() is a static shortcut to the constructor with the same arguments.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollingAcceptPresenter_Factory implements Factory<PollingAcceptPresenter> {
  private final MembersInjector<PollingAcceptPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public PollingAcceptPresenter_Factory(
      MembersInjector<PollingAcceptPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // Java checks these asserts only when assertions are on (-ea), so a null provider can
    // otherwise get through here and fail later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public PollingAcceptPresenter get() {
    PollingAcceptPresenter instance = new PollingAcceptPresenter(httpHelperProvider.get());
    // Members injection runs on the object after it is fully built, so any injected fields are set
    // only after the constructor has finished.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PollingAcceptPresenter> create(
      MembersInjector<PollingAcceptPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new PollingAcceptPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
