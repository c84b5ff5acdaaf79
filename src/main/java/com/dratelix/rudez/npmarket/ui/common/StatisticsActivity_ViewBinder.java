/*
 * Creates the StatisticsActivity_ViewBinding that does the lookups and returns it as the Unbinder
 * for that activity.
 */
package com.dratelix.rudez.npmarket.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatisticsActivity_ViewBinder implements ViewBinder<StatisticsActivity> {
  @Override
  public Unbinder bind(Finder finder, StatisticsActivity target, Object source) {
    return new StatisticsActivity_ViewBinding<>(target, finder, source);
  }
}
