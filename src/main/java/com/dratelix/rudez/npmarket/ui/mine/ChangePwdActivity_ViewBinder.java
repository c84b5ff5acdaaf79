/*
 * Lets ButterKnife bind ChangePwdActivity: bind passes target, finder and source to a new
 * ChangePwdActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePwdActivity_ViewBinder implements ViewBinder<ChangePwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePwdActivity target, Object source) {
    return new ChangePwdActivity_ViewBinding<>(target, finder, source);
  }
}
