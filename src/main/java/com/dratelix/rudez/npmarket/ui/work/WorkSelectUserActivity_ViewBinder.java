/*
 * Butter Knife entry point for WorkSelectUserActivity: it creates the binding that does the
 * lookups and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkSelectUserActivity_ViewBinder implements ViewBinder<WorkSelectUserActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkSelectUserActivity target, Object source) {
    return new WorkSelectUserActivity_ViewBinding<>(target, finder, source);
  }
}
