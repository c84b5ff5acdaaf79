/*
 * Binds a MarketPriceYearFragment by creating its view binding, which does all the lookups
 * immediately. The binding is returned as the Unbinder that clears them later.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketPriceYearFragment_ViewBinder implements ViewBinder<MarketPriceYearFragment> {
  @Override
  public Unbinder bind(Finder finder, MarketPriceYearFragment target, Object source) {
    return new MarketPriceYearFragment_ViewBinding<>(target, finder, source);
  }
}
