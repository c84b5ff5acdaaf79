/*
 * Lets Butter Knife bind a WorkChooseObjectActivity by returning a new
 * WorkChooseObjectActivity_ViewBinding for the given source.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkChooseObjectActivity_ViewBinder implements ViewBinder<WorkChooseObjectActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkChooseObjectActivity target, Object source) {
    return new WorkChooseObjectActivity_ViewBinding<>(target, finder, source);
  }
}
