/*
 * Hands ButterKnife a binding for a CoPriTaskActivity: bind builds a
 * CoPriTaskActivity_ViewBinding, whose constructor does every view lookup, and returns it as the
 * Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CoPriTaskActivity_ViewBinder implements ViewBinder<CoPriTaskActivity> {
  @Override
  public Unbinder bind(Finder finder, CoPriTaskActivity target, Object source) {
    return new CoPriTaskActivity_ViewBinding<>(target, finder, source);
  }
}
