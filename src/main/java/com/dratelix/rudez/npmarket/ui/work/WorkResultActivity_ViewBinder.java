/*
 * Butter Knife entry point for WorkResultActivity: it creates the binding, whose constructor does
 * the lookups, and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkResultActivity_ViewBinder implements ViewBinder<WorkResultActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkResultActivity target, Object source) {
    return new WorkResultActivity_ViewBinding<>(target, finder, source);
  }
}
