/*
 * Supplies WorkFinishPresenter instances to Dagger. get() builds a presenter around the HttpHelper
 * the provider yields and then lets the members injector fill its injected members, returning a
 * new object on every call.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkFinishPresenter_Factory implements Factory<WorkFinishPresenter> {
  private final MembersInjector<WorkFinishPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public WorkFinishPresenter_Factory(
      MembersInjector<WorkFinishPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public WorkFinishPresenter get() {
    WorkFinishPresenter instance = new WorkFinishPresenter(httpHelperProvider.get());
    // Injection follows construction, so members set here can override values the constructor
    // assigned to the same fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WorkFinishPresenter> create(
      MembersInjector<WorkFinishPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new WorkFinishPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
