/*
 * Hands out a ChooseAreaActivity_ViewBinding for the given activity; unbinding it clears the views
 * that binding set.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseAreaActivity_ViewBinder implements ViewBinder<ChooseAreaActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseAreaActivity target, Object source) {
    return new ChooseAreaActivity_ViewBinding<>(target, finder, source);
  }
}
