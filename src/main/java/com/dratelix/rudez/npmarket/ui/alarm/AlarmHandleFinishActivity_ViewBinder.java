/*
 * Gives ButterKnife a binder for AlarmHandleFinishActivity: bind creates an
 * AlarmHandleFinishActivity_ViewBinding, which fills the activity's views and serves as its
 * Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmHandleFinishActivity_ViewBinder implements ViewBinder<AlarmHandleFinishActivity> {
  @Override
  public Unbinder bind(Finder finder, AlarmHandleFinishActivity target, Object source) {
    return new AlarmHandleFinishActivity_ViewBinding<>(target, finder, source);
  }
}
