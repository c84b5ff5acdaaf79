/*
 * Butter Knife binder that builds a RelationIProductActivity_ViewBinding for the given activity,
 * finder and source and returns it as its Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationIProductActivity_ViewBinder implements ViewBinder<RelationIProductActivity> {
  @Override
  public Unbinder bind(Finder finder, RelationIProductActivity target, Object source) {
    return new RelationIProductActivity_ViewBinding<>(target, finder, source);
  }
}
