/*
 * Constructs the MerchantDetailsActivity binding for one target and view source; the returned
 * Unbinder is what later clears those bindings and the back-button listener.
 */
package com.dratelix.rudez.npmarket.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MerchantDetailsActivity_ViewBinder implements ViewBinder<com.dratelix.rudez.npmarket.ui.search.MerchantDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, com.dratelix.rudez.npmarket.ui.search.MerchantDetailsActivity target, Object source) {
    return new com.dratelix.rudez.npmarket.ui.search.MerchantDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
