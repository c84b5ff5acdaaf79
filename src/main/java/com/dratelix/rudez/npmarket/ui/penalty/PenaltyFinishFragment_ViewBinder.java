/*
 * Binds PenaltyFinishFragment's views by creating a PenaltyFinishFragment_ViewBinding, which is
 * returned as the Unbinder for later release.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyFinishFragment_ViewBinder implements ViewBinder<PenaltyFinishFragment> {
  @Override public Unbinder bind(Finder finder, PenaltyFinishFragment target, Object source) {
    return new PenaltyFinishFragment_ViewBinding<>(target, finder, source);
  }
}
