/*
 * Creates a MarketPriceActivity_ViewBinding for the target activity, using the given finder and
 * view source.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketPriceActivity_ViewBinder implements ViewBinder<MarketPriceActivity> {
  @Override public Unbinder bind(Finder finder, MarketPriceActivity target, Object source) {
    return new MarketPriceActivity_ViewBinding<>(target, finder, source);
  }
}
