/*
 * Lets ButterKnife bind AboutOurActivity: bind passes target, finder and source to a new
 * AboutOurActivity_ViewBinding, returned as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutOurActivity_ViewBinder implements ViewBinder<AboutOurActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutOurActivity target, Object source) {
    return new AboutOurActivity_ViewBinding<>(target, finder, source);
  }
}
