/*
 * Fills mPresenter of an RxActivity: injectMembers first runs the injector for the supertype's
 * members, then sets the field from the provider, asking it afresh on each call.
 */
package com.dratelix.rudez.npmarket.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<RxActivity<T>> {
  private final MembersInjector<RxActivity<T>> supertypeInjector;
  private final Provider<T> mPresenterProvider;

  public RxActivity_MembersInjector(
      MembersInjector<RxActivity<T>> supertypeInjector, Provider<T> mPresenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument surfaces
    // later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RxActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static <T extends BasePresenter> MembersInjector<RxActivity<T>> create(
      MembersInjector<RxActivity<T>> supertypeInjector, Provider<T> mPresenterProvider) {
    return new RxActivity_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
