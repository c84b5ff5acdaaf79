/*
 * Creates the CarDetailsActivity binding for one target and its view source; the Finder performs
 * the lookups, and the returned Unbinder later releases them.
 */
package com.dratelix.rudez.npmarket.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarDetailsActivity_ViewBinder implements ViewBinder<com.dratelix.rudez.npmarket.ui.search.CarDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, com.dratelix.rudez.npmarket.ui.search.CarDetailsActivity target, Object source) {
    return new com.dratelix.rudez.npmarket.ui.search.CarDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
