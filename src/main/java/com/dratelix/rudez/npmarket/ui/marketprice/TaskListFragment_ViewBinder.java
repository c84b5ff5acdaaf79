/*
 * Creates the fragment's view binding; the returned Unbinder later releases those views again.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskListFragment_ViewBinder implements ViewBinder<TaskListFragment> {
  @Override
  public Unbinder bind(Finder finder, TaskListFragment target, Object source) {
    return new TaskListFragment_ViewBinding<>(target, finder, source);
  }
}
