/*
 * Hands Butterknife a binding for PollingChooseGoodsActivity. All view lookups happen in the
 * binding's constructor, and the returned Unbinder clears them.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingChooseGoodsActivity_ViewBinder implements ViewBinder<PollingChooseGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, PollingChooseGoodsActivity target, Object source) {
    return new PollingChooseGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
