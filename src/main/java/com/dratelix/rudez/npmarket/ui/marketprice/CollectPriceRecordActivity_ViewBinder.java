/*
 * Gives Butter Knife its binder for CollectPriceRecordActivity: bind only builds a
 * CollectPriceRecordActivity_ViewBinding, which fills the activity's view fields and returns the
 * Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectPriceRecordActivity_ViewBinder
        implements ViewBinder<CollectPriceRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, CollectPriceRecordActivity target, Object source) {
    return new CollectPriceRecordActivity_ViewBinding<>(target, finder, source);
  }
}
