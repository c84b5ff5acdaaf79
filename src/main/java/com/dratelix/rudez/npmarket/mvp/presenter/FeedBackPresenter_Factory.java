/*
 * Supplies FeedBackPresenter objects to Dagger. Each get() call pulls an HttpHelper and a Gson
 * from their providers, passes both to the constructor in that order, and then runs the members
 * injector on the new presenter before returning it. create() wraps the constructor with the same
 * three arguments.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final MembersInjector<FeedBackPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<Gson> gsonProvider;

  public FeedBackPresenter_Factory(
      MembersInjector<FeedBackPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider,
      Provider<Gson> gsonProvider) {
    // All three checks only take effect with assertions enabled. Otherwise nulls are stored and
    // only fail inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FeedBackPresenter get() {
    // The argument order must match the constructor, which takes HttpHelper first and Gson second.
    // Each call creates a new presenter.
    FeedBackPresenter instance = new FeedBackPresenter(httpHelperProvider.get(), gsonProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FeedBackPresenter> create(
      MembersInjector<FeedBackPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider,
      Provider<Gson> gsonProvider) {
    return new FeedBackPresenter_Factory(membersInjector, httpHelperProvider, gsonProvider);
  }
}
