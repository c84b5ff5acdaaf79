/*
 * Builds WorkPresenter instances for Dagger. get() constructs a new presenter with the provider's
 * HttpHelper and applies the members injector before handing it out, so no instance is reused
 * between calls.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkPresenter_Factory implements Factory<WorkPresenter> {
  private final MembersInjector<WorkPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public WorkPresenter_Factory(
      MembersInjector<WorkPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // These assertions take effect only when enabled; otherwise a null is accepted here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public WorkPresenter get() {
    WorkPresenter instance = new WorkPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WorkPresenter> create(
      MembersInjector<WorkPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new WorkPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
