/*
 * Fills LoginActivity's injected members. The supertype injector handles RxActivity's fields
 * first, and then prefsHelper is taken from its provider. create is a static factory that wraps
 * the constructor.
 */
package com.dratelix.rudez.npmarket.ui.login;

import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<RxActivity<LoginPresenter>> supertypeInjector;
  private final Provider<PrefsHelper> prefsHelperProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<RxActivity<LoginPresenter>> supertypeInjector,
      Provider<PrefsHelper> prefsHelperProvider) {
    // Java asserts run only when assertions are enabled, so these null checks may be skipped at
    // runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert prefsHelperProvider != null;
    this.prefsHelperProvider = prefsHelperProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity fails with NullPointerException before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before prefsHelper, so the base part is filled before the
    // subclass field is set.
    supertypeInjector.injectMembers(instance);
    instance.prefsHelper = prefsHelperProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<RxActivity<LoginPresenter>> supertypeInjector,
      Provider<PrefsHelper> prefsHelperProvider) {
    return new LoginActivity_MembersInjector(supertypeInjector, prefsHelperProvider);
  }
}
