/*
 * Builds PollingReceivePresenter objects for Dagger. get() takes an HttpHelper from its provider,
 * builds the presenter with it, and then runs the members injector on the new object before
 * returning it. Each call returns a separate instance. create() is a static way to get the same
 * factory without calling new.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollingReceivePresenter_Factory implements Factory<PollingReceivePresenter> {
  private final MembersInjector<PollingReceivePresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public PollingReceivePresenter_Factory(
      MembersInjector<PollingReceivePresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // Asserts only run with -ea, so without them a null provider is not caught until get() calls
    // it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public PollingReceivePresenter get() {
    PollingReceivePresenter instance = new PollingReceivePresenter(httpHelperProvider.get());
    // The members injector needs a constructed object, so it must run after the new expression
    // above.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PollingReceivePresenter> create(
      MembersInjector<PollingReceivePresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new PollingReceivePresenter_Factory(membersInjector, httpHelperProvider);
  }
}
