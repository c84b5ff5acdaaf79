/*
 * Lets ButterKnife bind AutoSettingActivity: bind passes target, finder and source to a new
 * AutoSettingActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AutoSettingActivity_ViewBinder implements ViewBinder<AutoSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, AutoSettingActivity target, Object source) {
    return new AutoSettingActivity_ViewBinding<>(target, finder, source);
  }
}
