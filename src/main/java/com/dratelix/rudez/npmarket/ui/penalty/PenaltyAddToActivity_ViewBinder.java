/*
 * Butter Knife binder for PenaltyAddToActivity: bind returns a new
 * PenaltyAddToActivity_ViewBinding as the Unbinder for the target.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyAddToActivity_ViewBinder implements ViewBinder<PenaltyAddToActivity> {
  @Override public Unbinder bind(Finder finder, PenaltyAddToActivity target, Object source) {
    return new PenaltyAddToActivity_ViewBinding(target, finder, source);
  }
}
