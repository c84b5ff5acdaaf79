/*
 * Provides WorkReceivePresenter objects to Dagger. get() passes the HttpHelper taken from the
 * provider to the constructor, then runs the members injector on the result, so each call returns
 * a new, injected presenter.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkReceivePresenter_Factory implements Factory<WorkReceivePresenter> {
  private final MembersInjector<WorkReceivePresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public WorkReceivePresenter_Factory(
      MembersInjector<WorkReceivePresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public WorkReceivePresenter get() {
    // The provider is consulted once per call; scoping on that provider decides whether presenters
    // share a single helper.
    WorkReceivePresenter instance = new WorkReceivePresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WorkReceivePresenter> create(
      MembersInjector<WorkReceivePresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new WorkReceivePresenter_Factory(membersInjector, httpHelperProvider);
  }
}
