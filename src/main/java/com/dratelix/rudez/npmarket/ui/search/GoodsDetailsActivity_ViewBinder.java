/*
 * Builds the GoodsDetailsActivity binding from a Finder, a target and a view source; callers keep
 * the returned Unbinder to release the views and the back-button listener.
 */
package com.dratelix.rudez.npmarket.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailsActivity_ViewBinder implements ViewBinder<com.dratelix.rudez.npmarket.ui.search.GoodsDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, com.dratelix.rudez.npmarket.ui.search.GoodsDetailsActivity target, Object source) {
    return new com.dratelix.rudez.npmarket.ui.search.GoodsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
