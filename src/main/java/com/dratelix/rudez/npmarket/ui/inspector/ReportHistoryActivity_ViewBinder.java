/*
 * Provides view binding for ReportHistoryActivity by creating a ReportHistoryActivity_ViewBinding
 * for the given target and source.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportHistoryActivity_ViewBinder implements ViewBinder<ReportHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportHistoryActivity target, Object source) {
    return new ReportHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
