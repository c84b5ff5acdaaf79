/*
 * Gives ButterKnife a binder that wires InspectorInActivity's annotated views through an
 * InspectorInActivity_ViewBinding.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InspectorInActivity_ViewBinder implements ViewBinder<InspectorInActivity> {
  @Override
  public Unbinder bind(Finder finder, InspectorInActivity target, Object source) {
    return new InspectorInActivity_ViewBinding<>(target, finder, source);
  }
}
