/*
 * Supplies the binding for AlarmReceiveFragment by constructing AlarmReceiveFragment_ViewBinding
 * over the given target and source.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmReceiveFragment_ViewBinder implements ViewBinder<AlarmReceiveFragment> {
  @Override
  public Unbinder bind(Finder finder, AlarmReceiveFragment target, Object source) {
    return new AlarmReceiveFragment_ViewBinding<>(target, finder, source);
  }
}
