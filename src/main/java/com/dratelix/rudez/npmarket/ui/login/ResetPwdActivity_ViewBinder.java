/*
 * Binds a ResetPwdActivity by creating a ResetPwdActivity_ViewBinding and returning it as the
 * Unbinder that later releases those views.
 */
package com.dratelix.rudez.npmarket.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPwdActivity_ViewBinder implements ViewBinder<ResetPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ResetPwdActivity target, Object source) {
    return new ResetPwdActivity_ViewBinding<>(target, finder, source);
  }
}
