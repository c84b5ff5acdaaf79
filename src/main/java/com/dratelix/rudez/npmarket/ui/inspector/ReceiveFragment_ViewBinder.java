/*
 * Provides view binding for ReceiveFragment by creating a ReceiveFragment_ViewBinding that fills
 * its view fields from the given source.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiveFragment_ViewBinder implements ViewBinder<ReceiveFragment> {
  @Override
  public Unbinder bind(Finder finder, ReceiveFragment target, Object source) {
    return new ReceiveFragment_ViewBinding<>(target, finder, source);
  }
}
