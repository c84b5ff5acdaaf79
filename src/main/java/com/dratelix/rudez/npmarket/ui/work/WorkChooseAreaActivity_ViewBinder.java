/*
 * Gives ButterKnife a factory that binds the area-picking activity's views by creating a
 * WorkChooseAreaActivity_ViewBinding for the target and source.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkChooseAreaActivity_ViewBinder implements ViewBinder<WorkChooseAreaActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkChooseAreaActivity target, Object source) {
    return new WorkChooseAreaActivity_ViewBinding<>(target, finder, source);
  }
}
