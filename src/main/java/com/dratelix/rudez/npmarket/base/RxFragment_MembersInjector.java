/*
 * Fills mPresenter of an RxFragment: injectMembers runs the supertype's member injector, then sets
 * the field from the provider, asking it anew each time.
 */
package com.dratelix.rudez.npmarket.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<RxFragment<T>> {
  private final MembersInjector<RxFragment<T>> supertypeInjector;
  private final Provider<T> mPresenterProvider;

  public RxFragment_MembersInjector(
      MembersInjector<RxFragment<T>> supertypeInjector, Provider<T> mPresenterProvider) {
    // Java assertions check these only when enabled; without them a null argument shows up later
    // as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RxFragment<T> instance) {
    // A null fragment is refused with a clear message before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<RxFragment<T>> create(
      MembersInjector<RxFragment<T>> supertypeInjector, Provider<T> mPresenterProvider) {
    return new RxFragment_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
