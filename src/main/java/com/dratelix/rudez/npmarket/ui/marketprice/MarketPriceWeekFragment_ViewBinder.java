/*
 * Binds a MarketPriceWeekFragment by creating its view binding, which does every lookup in its
 * constructor. The binding is returned as the Unbinder that clears those lookups later.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketPriceWeekFragment_ViewBinder implements ViewBinder<MarketPriceWeekFragment> {
  @Override
  public Unbinder bind(Finder finder, MarketPriceWeekFragment target, Object source) {
    return new MarketPriceWeekFragment_ViewBinding<>(target, finder, source);
  }
}
