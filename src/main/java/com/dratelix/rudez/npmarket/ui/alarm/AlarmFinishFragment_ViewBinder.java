/*
 * Gives ButterKnife a binder for AlarmFinishFragment: bind creates an
 * AlarmFinishFragment_ViewBinding, which fills the fragment's view fields from source and is
 * returned as its Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmFinishFragment_ViewBinder implements ViewBinder<AlarmFinishFragment> {
  @Override
  public Unbinder bind(Finder finder, AlarmFinishFragment target, Object source) {
    return new AlarmFinishFragment_ViewBinding<>(target, finder, source);
  }
}
