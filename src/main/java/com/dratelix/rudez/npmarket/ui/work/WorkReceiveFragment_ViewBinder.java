/*
 * Butter Knife entry point that binds a WorkReceiveFragment by creating its
 * WorkReceiveFragment_ViewBinding, which serves as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkReceiveFragment_ViewBinder implements ViewBinder<WorkReceiveFragment> {
  @Override
  public Unbinder bind(Finder finder, WorkReceiveFragment target, Object source) {
    return new WorkReceiveFragment_ViewBinding<>(target, finder, source);
  }
}
