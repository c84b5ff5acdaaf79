/*
 * Gives ButterKnife a factory that binds this activity's views by creating a
 * WorkAppraisalsActivity_ViewBinding for the given target and source.
 */
package com.dratelix.rudez.npmarket.ui.work;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkAppraisalsActivity_ViewBinder implements ViewBinder<WorkAppraisalsActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkAppraisalsActivity target, Object source) {
    return new WorkAppraisalsActivity_ViewBinding<>(target, finder, source);
  }
}
