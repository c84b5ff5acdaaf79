/*
 * Supplies ButterKnife with a MarketPriceMothFragment_ViewBinding for the given target and source;
 * that object fills the views and later clears them through unbind.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketPriceMothFragment_ViewBinder implements ViewBinder<MarketPriceMothFragment> {
  @Override
  public Unbinder bind(Finder finder, MarketPriceMothFragment target, Object source) {
    return new MarketPriceMothFragment_ViewBinding<>(target, finder, source);
  }
}
