/*
 * Supplies ButterKnife with a binding for MarketPriceTabActivity by wrapping target, finder and
 * source in MarketPriceTabActivity_ViewBinding, which does the lookups.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketPriceTabActivity_ViewBinder implements ViewBinder<MarketPriceTabActivity> {
  @Override public Unbinder bind(Finder finder, MarketPriceTabActivity target, Object source) {
    return new MarketPriceTabActivity_ViewBinding<>(target, finder, source);
  }
}
