/*
 * Hands ButterKnife's bind call for RelationWorkUserActivity to a new
 * RelationWorkUserActivity_ViewBinding, which does the view lookups and the click wiring.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationWorkUserActivity_ViewBinder implements ViewBinder<RelationWorkUserActivity> {
  @Override
  public Unbinder bind(Finder finder, RelationWorkUserActivity target, Object source) {
    return new RelationWorkUserActivity_ViewBinding<>(target, finder, source);
  }
}
