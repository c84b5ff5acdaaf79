/*
 * Creates WorkPendingPresenter objects for Dagger. Each get() call takes one HttpHelper from the
 * provider, uses it in the constructor, then runs the members injector on the fresh instance
 * before returning it.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkPendingPresenter_Factory implements Factory<WorkPendingPresenter> {
  private final MembersInjector<WorkPendingPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public WorkPendingPresenter_Factory(
      MembersInjector<WorkPendingPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public WorkPendingPresenter get() {
    WorkPendingPresenter instance = new WorkPendingPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WorkPendingPresenter> create(
      MembersInjector<WorkPendingPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new WorkPendingPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
