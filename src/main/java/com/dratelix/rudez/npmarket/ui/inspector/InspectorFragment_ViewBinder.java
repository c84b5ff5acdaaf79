/*
 * Creates the InspectorFragment_ViewBinding that fills the fragment's bound views from the given
 * source.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectorFragment_ViewBinder implements ViewBinder<InspectorFragment> {
  @Override
  public Unbinder bind(final Finder finder, final InspectorFragment target, Object source) {
    return new InspectorFragment_ViewBinding<>(target, finder, source);
  }
}
