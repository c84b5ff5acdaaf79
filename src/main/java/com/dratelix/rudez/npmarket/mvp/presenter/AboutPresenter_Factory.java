/*
 * A Dagger factory that builds an AboutPresenter by pulling an HttpHelper and a Gson from their
 * providers. It then runs the members injector on the new object. get creates a fresh presenter on
 * each call, so any scoping must come from the component that wraps this factory.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final MembersInjector<AboutPresenter> membersInjector;
  private final Provider<HttpHelper> httpHelperProvider;
  private final Provider<Gson> gsonProvider;

  public AboutPresenter_Factory(
      MembersInjector<AboutPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider,
      Provider<Gson> gsonProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null argument is
    // stored silently and fails later inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AboutPresenter get() {
    AboutPresenter instance = new AboutPresenter(httpHelperProvider.get(), gsonProvider.get());
    // Members are injected after construction so that any injected fields or methods are filled in
    // before the instance is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static creator equivalent to calling the constructor, returned as the Factory interface.
   */
  public static Factory<AboutPresenter> create(
      MembersInjector<AboutPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider,
      Provider<Gson> gsonProvider) {
    return new AboutPresenter_Factory(membersInjector, httpHelperProvider, gsonProvider);
  }
}
