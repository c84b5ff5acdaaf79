/*
 * Creates the binding that fills WorkPendingFragment's list and refresh-layout fields from a view
 * source, and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkPendingFragment_ViewBinder implements ViewBinder<WorkPendingFragment> {
  @Override
  public Unbinder bind(Finder finder, WorkPendingFragment target, Object source) {
    return new WorkPendingFragment_ViewBinding<>(target, finder, source);
  }
}
