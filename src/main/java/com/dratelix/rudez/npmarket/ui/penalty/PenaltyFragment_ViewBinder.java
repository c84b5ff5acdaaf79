/*
 * Binds PenaltyFragment's views by creating a PenaltyFragment_ViewBinding and returning it as the
 * Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyFragment_ViewBinder implements ViewBinder<PenaltyFragment> {
  @Override public Unbinder bind(Finder finder, PenaltyFragment target, Object source) {
    return new PenaltyFragment_ViewBinding<>(target, finder, source);
  }
}
