/*
 * Makes a new PendingPresenter on each get(): the HttpHelper provider supplies the constructor
 * argument and the members injector then finishes injection on the object. create() is a static
 * form of the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingPresenter_Factory implements Factory<PendingPresenter> {
  private final MembersInjector<PendingPresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public PendingPresenter_Factory(
      MembersInjector<PendingPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    // These asserts are active only when assertions are enabled; otherwise a null collaborator is
    // kept and fails when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public PendingPresenter get() {
    PendingPresenter instance =
        new PendingPresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PendingPresenter> create(
      MembersInjector<PendingPresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new PendingPresenter_Factory(membersInjector, httpHelperProvider);
  }
}
