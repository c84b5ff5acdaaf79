/*
 * Hands ButterKnife a factory for this activity: bind wraps the target, finder and source in an
 * AlarmHandleNoticeActivity_ViewBinding, which serves as the returned Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmHandleNoticeActivity_ViewBinder implements ViewBinder<AlarmHandleNoticeActivity> {
  @Override
  public Unbinder bind(Finder finder, AlarmHandleNoticeActivity target, Object source) {
    return new AlarmHandleNoticeActivity_ViewBinding<>(target, finder, source);
  }
}
