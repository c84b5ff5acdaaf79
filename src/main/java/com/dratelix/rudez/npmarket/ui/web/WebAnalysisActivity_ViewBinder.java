/*
 * Butter Knife entry point for WebAnalysisActivity: bind builds a WebAnalysisActivity_ViewBinding
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebAnalysisActivity_ViewBinder implements ViewBinder<WebAnalysisActivity> {
  @Override public Unbinder bind(Finder finder, WebAnalysisActivity target, Object source) {
    return new WebAnalysisActivity_ViewBinding<>(target, finder, source);
  }
}
