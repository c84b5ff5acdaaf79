/*
 * Hands the Finder and source to a new InspectorCheckDescActivity_ViewBinding, whose constructor
 * performs the binding and whose unbind() reverses it.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectorCheckDescActivity_ViewBinder implements ViewBinder<InspectorCheckDescActivity> {
  @Override
  public Unbinder bind(Finder finder, InspectorCheckDescActivity target, Object source) {
    return new InspectorCheckDescActivity_ViewBinding<>(target, finder, source);
  }
}
