/*
 * Returns a new PendingFragment_ViewBinding built from the fragment, finder and source as the
 * Unbinder that clears its views.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PendingFragment_ViewBinder implements ViewBinder<PendingFragment> {
  @Override
  public Unbinder bind(Finder finder, PendingFragment target, Object source) {
    return new PendingFragment_ViewBinding<>(target, finder, source);
  }
}
