/*
 * Produces CollectPricePresenter objects for Dagger. Each get() call asks the provider for an
 * HttpHelper, constructs the presenter with it, then lets the members injector fill any injectable
 * members of that instance before returning it.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectPricePresenter_Factory implements Factory<CollectPricePresenter> {
  private final MembersInjector<CollectPricePresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public CollectPricePresenter_Factory(
      MembersInjector<CollectPricePresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // The null checks apply only when assertions are enabled. In a normal run a null is kept and
    // fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public CollectPricePresenter get() {
    // A new presenter is created on every call, so no instance is cached here.
    CollectPricePresenter instance = new CollectPricePresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CollectPricePresenter> create(
      MembersInjector<CollectPricePresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new CollectPricePresenter_Factory(membersInjector, httpHelperProvider);
  }
}
