/*
 * Supplies the binding for AlarmPendingFragment by constructing AlarmPendingFragment_ViewBinding
 * over the given target and source.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmPendingFragment_ViewBinder implements ViewBinder<AlarmPendingFragment> {
  @Override
  public Unbinder bind(Finder finder, AlarmPendingFragment target, Object source) {
    return new AlarmPendingFragment_ViewBinding<>(target, finder, source);
  }
}
