/*
 * Builds a MineFragment_ViewBinding for the target, which does the view lookups and is returned as
 * the Unbinder that undoes them.
 */
package com.dratelix.rudez.npmarket.ui.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragment_ViewBinding<>(target, finder, source);
  }
}
