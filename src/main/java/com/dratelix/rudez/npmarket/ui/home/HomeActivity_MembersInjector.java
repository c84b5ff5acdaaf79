/*
 * Fills HomeActivity's injected fields for Dagger. It first runs the injector for the
 * RxActivity<HomePresenter> supertype, then sets prefsHelper from its provider. create builds one
 * from those two dependencies, and the constructor's asserts check them only when Java assertions
 * are enabled.
 */
package com.dratelix.rudez.npmarket.ui.home;

import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final MembersInjector<RxActivity<HomePresenter>> supertypeInjector;
  private final Provider<PrefsHelper> prefsHelperProvider;

  public HomeActivity_MembersInjector(
      MembersInjector<RxActivity<HomePresenter>> supertypeInjector,
      Provider<PrefsHelper> prefsHelperProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert prefsHelperProvider != null;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype fields are injected before prefsHelper, and a null instance fails above before
    // any field is set.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether instances are shared depends on the
    // provider's scope.
    instance.prefsHelper = prefsHelperProvider.get();
  }

  public static MembersInjector<HomeActivity> create(
      MembersInjector<RxActivity<HomePresenter>> supertypeInjector,
      Provider<PrefsHelper> prefsHelperProvider) {
    return new HomeActivity_MembersInjector(supertypeInjector, prefsHelperProvider);
  }
}
