/*
 * Butter Knife binder that builds a RelationIProductAddActivity_ViewBinding for the given
 * activity, finder and source and returns it as its Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationIProductAddActivity_ViewBinder implements ViewBinder<RelationIProductAddActivity> {
  @Override
  public Unbinder bind(Finder finder, RelationIProductAddActivity target, Object source) {
    return new RelationIProductAddActivity_ViewBinding<>(target, finder, source);
  }
}
