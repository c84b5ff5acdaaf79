/*
 * Hands ButterKnife's bind call for RelationStallOperateActivity to a new
 * RelationStallOperateActivity_ViewBinding, which does the view lookups and the click wiring.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationStallOperateActivity_ViewBinder implements ViewBinder<RelationStallOperateActivity> {
  @Override
  public Unbinder bind(Finder finder, RelationStallOperateActivity target, Object source) {
    return new RelationStallOperateActivity_ViewBinding<>(target, finder, source);
  }
}
