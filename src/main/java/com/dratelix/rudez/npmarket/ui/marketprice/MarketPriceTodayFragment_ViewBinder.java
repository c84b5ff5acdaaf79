/*
 * Supplies ButterKnife with a binding for MarketPriceTodayFragment by building
 * MarketPriceTodayFragment_ViewBinding from target, finder and source.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketPriceTodayFragment_ViewBinder implements ViewBinder<MarketPriceTodayFragment> {
  @Override public Unbinder bind(Finder finder, MarketPriceTodayFragment target, Object source) {
    return new MarketPriceTodayFragment_ViewBinding<>(target, finder, source);
  }
}
