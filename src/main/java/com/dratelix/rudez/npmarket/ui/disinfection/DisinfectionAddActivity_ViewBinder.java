/*
 * Creates the binding object for DisinfectionAddActivity, which attaches its views and clicks at
 * once and serves as the Unbinder that releases them.
 */
package com.dratelix.rudez.npmarket.ui.disinfection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DisinfectionAddActivity_ViewBinder implements ViewBinder<DisinfectionAddActivity> {
  @Override public Unbinder bind(Finder finder, DisinfectionAddActivity target, Object source) {
    return new DisinfectionAddActivity_ViewBinding<>(target, finder, source);
  }
}
