/*
 * Binds a CoPriSearchHistoryActivity by returning a new CoPriSearchHistoryActivity_ViewBinding for
 * the given finder and source.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CoPriSearchHistoryActivity_ViewBinder
    implements ViewBinder<CoPriSearchHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, CoPriSearchHistoryActivity target, Object source) {
    return new CoPriSearchHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
