/*
 * ButterKnife entry point that creates a DisinfectionDescActivity_ViewBinding for the given
 * activity and returns it as the Unbinder used later to clear the bound fields.
 */
package com.dratelix.rudez.npmarket.ui.disinfection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DisinfectionDescActivity_ViewBinder implements ViewBinder<DisinfectionDescActivity> {
  @Override
  public Unbinder bind(Finder finder, DisinfectionDescActivity target, Object source) {
    return new DisinfectionDescActivity_ViewBinding<>(target, finder, source);
  }
}
