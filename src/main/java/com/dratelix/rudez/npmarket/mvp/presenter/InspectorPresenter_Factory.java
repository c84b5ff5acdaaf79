/*
 * Produces InspectorPresenter objects: each get() pulls an HttpHelper from its provider,
 * constructs the presenter with it and runs member injection on the result, so a new presenter is
 * returned per call.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectorPresenter_Factory implements Factory<InspectorPresenter> {
  private final MembersInjector<InspectorPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public InspectorPresenter_Factory(
      MembersInjector<InspectorPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // Java asserts guard these arguments only when enabled at runtime; otherwise nulls are
    // accepted here and fail in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public InspectorPresenter get() {
    InspectorPresenter instance = new InspectorPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InspectorPresenter> create(
      MembersInjector<InspectorPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new InspectorPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
