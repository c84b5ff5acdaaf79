/*
 * Builds SearchPresenter objects for Dagger. get() takes an HttpHelper from its provider, passes
 * it to the constructor, then runs the members injector on the new object before returning it, so
 * every call yields a separate, fully injected presenter.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> membersInjector, Provider<HttpHelper> httpHelperProvider) {
    // These checks run only when the JVM has assertions enabled; without them a null argument is
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public SearchPresenter get() {
    SearchPresenter instance = new SearchPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector, Provider<HttpHelper> httpHelperProvider) {
    return new SearchPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
