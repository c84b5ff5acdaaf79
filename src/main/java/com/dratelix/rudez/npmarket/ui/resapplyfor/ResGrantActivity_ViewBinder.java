/*
 * bind returns a ResGrantActivity_ViewBinding, which assigns the activity's views and click
 * handlers and serves as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResGrantActivity_ViewBinder implements ViewBinder<ResGrantActivity> {
  @Override
  public Unbinder bind(Finder finder, ResGrantActivity target, Object source) {
    return new ResGrantActivity_ViewBinding<>(target, finder, source);
  }
}
