/*
 * Gives ButterKnife a factory that binds a ResHomeActivity by creating a
 * ResHomeActivity_ViewBinding for the given finder and source.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResHomeActivity_ViewBinder implements ViewBinder<ResHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, ResHomeActivity target, Object source) {
    return new ResHomeActivity_ViewBinding<>(target, finder, source);
  }
}
