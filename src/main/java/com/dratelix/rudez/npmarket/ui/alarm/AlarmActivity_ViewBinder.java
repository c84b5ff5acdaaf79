/*
 * Lets ButterKnife bind AlarmActivity's views and clicks by passing target, finder and source to
 * AlarmActivity_ViewBinding.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmActivity_ViewBinder implements ViewBinder<AlarmActivity> {
  @Override
  public Unbinder bind(Finder finder, AlarmActivity target, Object source) {
    return new AlarmActivity_ViewBinding<>(target, finder, source);
  }
}
