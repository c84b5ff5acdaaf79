/*
 * Binds a PenaltyAddActivity by creating the PenaltyAddActivity_ViewBinding that finds its views
 * and later clears them.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyAddActivity_ViewBinder implements ViewBinder<PenaltyAddActivity> {
  @Override public Unbinder bind(Finder finder, PenaltyAddActivity target, Object source) {
    return new PenaltyAddActivity_ViewBinding<>(target, finder, source);
  }
}
