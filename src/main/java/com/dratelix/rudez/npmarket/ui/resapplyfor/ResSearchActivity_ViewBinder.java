/*
 * Butter Knife's entry point for ResSearchActivity: bind creates the ResSearchActivity_ViewBinding
 * that looks up views and serves as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ResSearchActivity_ViewBinder implements ViewBinder<ResSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, ResSearchActivity target, Object source) {
    return new ResSearchActivity_ViewBinding<>(target, finder, source);
  }
}
