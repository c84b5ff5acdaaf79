/*
 * Creates a MarketPriceFragment_ViewBinding for the target fragment, using the given finder and
 * view source.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketPriceFragment_ViewBinder implements ViewBinder<MarketPriceFragment> {
  @Override public Unbinder bind(Finder finder, MarketPriceFragment target, Object source) {
    return new MarketPriceFragment_ViewBinding<>(target, finder, source);
  }
}
