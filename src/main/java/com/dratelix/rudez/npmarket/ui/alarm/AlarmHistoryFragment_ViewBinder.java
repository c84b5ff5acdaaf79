/*
 * Lets the view-binding library create an AlarmHistoryFragment_ViewBinding for a fragment, finding
 * views through the given Finder and source.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmHistoryFragment_ViewBinder implements ViewBinder<AlarmHistoryFragment> {
  @Override
  public Unbinder bind(Finder finder, AlarmHistoryFragment target, Object source) {
    return new AlarmHistoryFragment_ViewBinding<>(target, finder, source);
  }
}
