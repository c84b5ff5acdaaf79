/*
 * Creates the activity's view binding; the returned Unbinder later clears those views again.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskListActivity_ViewBinder implements ViewBinder<TaskListActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskListActivity target, Object source) {
    return new TaskListActivity_ViewBinding<>(target, finder, source);
  }
}
