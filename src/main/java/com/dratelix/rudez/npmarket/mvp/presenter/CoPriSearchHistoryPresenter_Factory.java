/*
 * Builds CoPriSearchHistoryPresenter instances for Dagger. Each get() call takes a fresh
 * HttpHelper from the provider, passes it to the constructor, and then runs the members injector
 * on the new object before returning it, so field and method injection always happen after
 * construction.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoPriSearchHistoryPresenter_Factory
    implements Factory<CoPriSearchHistoryPresenter> {
  private final MembersInjector<CoPriSearchHistoryPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public CoPriSearchHistoryPresenter_Factory(
      MembersInjector<CoPriSearchHistoryPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null argument is
    // stored and only shows up as a NullPointerException when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public CoPriSearchHistoryPresenter get() {
    // Each call builds a new presenter. Whether the HttpHelper is shared depends on the scope of
    // the supplied provider.
    CoPriSearchHistoryPresenter instance = new CoPriSearchHistoryPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CoPriSearchHistoryPresenter> create(
      MembersInjector<CoPriSearchHistoryPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new CoPriSearchHistoryPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
