/*
 * Factory for the Context binding, which FragmentModule fills with the fragment's host Activity.
 * get() throws NullPointerException when the fragment has no Activity, so injection must happen
 * while the fragment is attached.
 */
package com.dratelix.rudez.npmarket.di.module;

import android.content.Context;

import dagger.internal.Factory;

public final class FragmentModule_ProvideContextFactory implements Factory<Context> {
  private final FragmentModule module;

  public FragmentModule_ProvideContextFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(FragmentModule module) {
    return new FragmentModule_ProvideContextFactory(module);
  }
}
