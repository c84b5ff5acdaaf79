/*
 * Factory that returns the Fragment held by FragmentModule. Unlike the Activity and Context
 * bindings it does not depend on attach state. It throws NullPointerException only if the module
 * was built with a null fragment.
 */
package com.dratelix.rudez.npmarket.di.module;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;

public final class FragmentModule_ProvideFragmentFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModule_ProvideFragmentFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Fragment get() {
    Fragment provided = module.provideFragment();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Fragment> create(FragmentModule module) {
    return new FragmentModule_ProvideFragmentFactory(module);
  }
}
