/*
 * Creates the InspectorHistoryDescActivity_ViewBinding that fills the activity's bound views from
 * the given source.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectorHistoryDescActivity_ViewBinder implements ViewBinder<InspectorHistoryDescActivity> {
  @Override
  public Unbinder bind(final Finder finder, final InspectorHistoryDescActivity target,
      Object source) {
    return new InspectorHistoryDescActivity_ViewBinding<>(target, finder, source);
  }
}
