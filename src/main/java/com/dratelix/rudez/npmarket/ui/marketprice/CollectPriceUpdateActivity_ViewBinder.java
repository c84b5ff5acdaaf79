/*
 * Creates the CollectPriceUpdateActivity_ViewBinding for the target, which finds its views and
 * wires its click handlers.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectPriceUpdateActivity_ViewBinder implements ViewBinder<CollectPriceUpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, CollectPriceUpdateActivity target, Object source) {
    return new CollectPriceUpdateActivity_ViewBinding<>(target, finder, source);
  }
}
