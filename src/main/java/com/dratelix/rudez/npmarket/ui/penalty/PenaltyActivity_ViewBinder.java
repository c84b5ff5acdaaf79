/*
 * Binds a PenaltyActivity by creating a PenaltyActivity_ViewBinding for it, which is returned as
 * the Unbinder that later clears the views.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyActivity_ViewBinder implements ViewBinder<PenaltyActivity> {
  @Override public Unbinder bind(Finder finder, PenaltyActivity target, Object source) {
    return new PenaltyActivity_ViewBinding<>(target, finder, source);
  }
}
