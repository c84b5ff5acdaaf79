/*
 * Gives ButterKnife a factory that binds a ResReceiveActivity by creating a
 * ResReceiveActivity_ViewBinding for the given finder and source.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResReceiveActivity_ViewBinder implements ViewBinder<ResReceiveActivity> {
  @Override
  public Unbinder bind(Finder finder, ResReceiveActivity target, Object source) {
    return new ResReceiveActivity_ViewBinding<>(target, finder, source);
  }
}
