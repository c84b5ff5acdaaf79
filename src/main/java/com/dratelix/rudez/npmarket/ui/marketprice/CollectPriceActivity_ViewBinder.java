/*
 * Hands ButterKnife a binding for a CollectPriceActivity: bind creates a
 * CollectPriceActivity_ViewBinding, whose constructor performs the lookups, and returns it as the
 * Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectPriceActivity_ViewBinder implements ViewBinder<CollectPriceActivity> {
  @Override
  public Unbinder bind(Finder finder, CollectPriceActivity target, Object source) {
    return new CollectPriceActivity_ViewBinding<>(target, finder, source);
  }
}
