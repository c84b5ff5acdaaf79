/*
 * Hands Butter Knife an AlarmDescActivity_ViewBinding built from the target, finder and source,
 * returned as this binding's Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmDescActivity_ViewBinder implements ViewBinder<AlarmDescActivity> {
  @Override public Unbinder bind(Finder finder, AlarmDescActivity target, Object source) {
    return new AlarmDescActivity_ViewBinding<>(target, finder, source);
  }
}
