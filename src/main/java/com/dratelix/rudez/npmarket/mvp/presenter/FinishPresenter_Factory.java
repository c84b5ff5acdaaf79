/*
 * Builds FinishPresenter instances for Dagger: each get() call takes a fresh HttpHelper from the
 * provider, runs the constructor, then applies member injection to the new object before returning
 * it.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishPresenter_Factory implements Factory<FinishPresenter> {
  private final MembersInjector<FinishPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public FinishPresenter_Factory(
      MembersInjector<FinishPresenter> membersInjector, Provider<HttpHelper> httpHelperProvider) {
    // These asserts fire only when the JVM runs with assertions enabled; otherwise a null argument
    // is stored here and only surfaces later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public FinishPresenter get() {
    FinishPresenter instance = new FinishPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FinishPresenter> create(
      MembersInjector<FinishPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new FinishPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
