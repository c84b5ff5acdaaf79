/*
 * Returns a new MinePresenter from each get(): the HttpHelper provider supplies the constructor
 * argument and the members injector then completes injection on the instance. create() just calls
 * the constructor.
 */
package com.dratelix.rudez.npmarket.mvp.presenter;

import com.dratelix.rudez.npmarket.commonmodel.http.HttpHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> membersInjector;

  private final Provider<HttpHelper> httpHelperProvider;

  public MinePresenter_Factory(MembersInjector<MinePresenter> membersInjector, Provider<HttpHelper> httpHelperProvider) {
    // Checked only when assertions are enabled; with them off, a null is stored and fails only
    // when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpHelperProvider != null;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public MinePresenter get() {
    MinePresenter instance = new MinePresenter(httpHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> membersInjector,
      Provider<HttpHelper> httpHelperProvider) {
    return new MinePresenter_Factory(membersInjector, httpHelperProvider);
  }
}
