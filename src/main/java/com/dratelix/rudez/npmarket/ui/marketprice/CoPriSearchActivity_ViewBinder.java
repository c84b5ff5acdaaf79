/*
 * Gives ButterKnife a factory whose bind builds a CoPriSearchActivity_ViewBinding, returned as the
 * Unbinder that later clears those bindings.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CoPriSearchActivity_ViewBinder implements ViewBinder<CoPriSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, CoPriSearchActivity target, Object source) {
    return new CoPriSearchActivity_ViewBinding<>(target, finder, source);
  }
}
