/*
 * Makes WorkDetailPresenter objects for Dagger. The constructor receives the provider's
 * HttpHelper, and the members injector then completes the instance. Because the presenter stores
 * that helper in a static field, each get() call also replaces the helper seen by earlier
 * presenters.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkDetailPresenter_Factory implements Factory<WorkDetailPresenter> {
  private final MembersInjector<WorkDetailPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public WorkDetailPresenter_Factory(
      MembersInjector<WorkDetailPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public WorkDetailPresenter get() {
    // The constructor runs first, so the static helper is already set before member injection
    // starts.
    WorkDetailPresenter instance = new WorkDetailPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WorkDetailPresenter> create(
      MembersInjector<WorkDetailPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new WorkDetailPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
