/*
 * bind returns a ResBookActivity_ViewBinding for the target, which assigns its views and serves as
 * the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResBookActivity_ViewBinder implements ViewBinder<ResBookActivity> {
  @Override
  public Unbinder bind(Finder finder, ResBookActivity target, Object source) {
    return new ResBookActivity_ViewBinding<>(target, finder, source);
  }
}
