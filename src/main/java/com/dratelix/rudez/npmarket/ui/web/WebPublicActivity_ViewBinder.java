/*
 * Butter Knife entry point for WebPublicActivity: bind builds a WebPublicActivity_ViewBinding from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebPublicActivity_ViewBinder implements ViewBinder<WebPublicActivity> {
  @Override public Unbinder bind(Finder finder, WebPublicActivity target, Object source) {
    return new WebPublicActivity_ViewBinding<>(target, finder, source);
  }
}
