/*
 * Butter Knife binder for PenaltyAddResultActivity: bind returns a new
 * PenaltyAddResultActivity_ViewBinding as the Unbinder for the target.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyAddResultActivity_ViewBinder implements ViewBinder<PenaltyAddResultActivity> {
  @Override public Unbinder bind(Finder finder, PenaltyAddResultActivity target, Object source) {
    return new PenaltyAddResultActivity_ViewBinding(target, finder, source);
  }
}
