/*
 * Butter Knife's entry point for ScanResultActivity: bind creates the
 * ScanResultActivity_ViewBinding that looks up views and serves as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.scan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ScanResultActivity_ViewBinder implements ViewBinder<ScanResultActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanResultActivity target, Object source) {
    return new ScanResultActivity_ViewBinding<>(target, finder, source);
  }
}
