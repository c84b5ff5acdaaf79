/*
 * Creates PenaltyPresenter instances: get() asks the HttpHelper provider for a value, builds the
 * presenter with it, and then runs the members injector on it, returning a new object each time.
 * The static create() is the same as calling the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @ClassName: PenaltyPresenter_Factory
 */

public final class PenaltyPresenter_Factory implements Factory<PenaltyPresenter> {
  private final MembersInjector<PenaltyPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public PenaltyPresenter_Factory(
      MembersInjector<PenaltyPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // Both null checks depend on assertions being enabled; otherwise a null is accepted here and
    // fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public PenaltyPresenter get() {
    PenaltyPresenter instance =
        new PenaltyPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PenaltyPresenter> create(
      MembersInjector<PenaltyPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new PenaltyPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
