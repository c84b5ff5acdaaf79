/*
 * Supplies InspectorCheckPresenter instances to Dagger: get() builds a presenter around a fresh
 * HttpHelper from the provider, then hands it to the members injector before returning it, so
 * field injection happens after construction.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectorCheckPresenter_Factory implements Factory<InspectorCheckPresenter> {
  private final MembersInjector<InspectorCheckPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public InspectorCheckPresenter_Factory(
      MembersInjector<InspectorCheckPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // Both checks run only when assertions are enabled; with them off, a null here is kept and
    // only fails once get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public InspectorCheckPresenter get() {
    InspectorCheckPresenter instance = new InspectorCheckPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<InspectorCheckPresenter> create(
      MembersInjector<InspectorCheckPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new InspectorCheckPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
