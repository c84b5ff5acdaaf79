/*
 * Hands Butter Knife an AlarmDescFragment_ViewBinding built from the target, finder and source,
 * returned as this binding's Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmDescFragment_ViewBinder implements ViewBinder<AlarmDescFragment> {
  @Override public Unbinder bind(Finder finder, AlarmDescFragment target, Object source) {
    return new AlarmDescFragment_ViewBinding<>(target, finder, source);
  }
}
