/*
 * ButterKnife entry point that creates a DisinfectionListActivity_ViewBinding for the activity and
 * returns it as the Unbinder that later clears its fields and click listeners.
 */
package com.dratelix.rudez.npmarket.ui.disinfection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DisinfectionListActivity_ViewBinder implements ViewBinder<DisinfectionListActivity> {
  @Override
  public Unbinder bind(Finder finder, DisinfectionListActivity target, Object source) {
    return new DisinfectionListActivity_ViewBinding<>(target, finder, source);
  }
}
