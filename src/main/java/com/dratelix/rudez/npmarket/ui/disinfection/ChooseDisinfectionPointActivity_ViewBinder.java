/*
 * Creates the binding object for ChooseDisinfectionPointActivity, which attaches its views and
 * confirm click at once and serves as the Unbinder that later releases them.
 */
package com.dratelix.rudez.npmarket.ui.disinfection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseDisinfectionPointActivity_ViewBinder implements ViewBinder<ChooseDisinfectionPointActivity> {
  @Override public Unbinder bind(Finder finder, ChooseDisinfectionPointActivity target, Object source) {
    return new ChooseDisinfectionPointActivity_ViewBinding<>(target, finder, source);
  }
}
