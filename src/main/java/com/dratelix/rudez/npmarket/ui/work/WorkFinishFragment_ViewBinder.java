/*
 * Creates the binding that fills WorkFinishFragment's list and refresh-layout fields from a view
 * source, and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkFinishFragment_ViewBinder implements ViewBinder<WorkFinishFragment> {
  @Override
  public Unbinder bind(Finder finder, WorkFinishFragment target, Object source) {
    return new WorkFinishFragment_ViewBinding<>(target, finder, source);
  }
}
