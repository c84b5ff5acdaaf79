/*
 * Creates the FiltrateActivity_ViewBinding that binds a FiltrateActivity's views and returns it as
 * the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FiltrateActivity_ViewBinder implements ViewBinder<FiltrateActivity> {
  @Override
  public Unbinder bind(Finder finder, FiltrateActivity target, Object source) {
    return new FiltrateActivity_ViewBinding<>(target, finder, source);
  }
}
