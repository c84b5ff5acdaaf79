/*
 * Produces the Unbinder that looks up RelationStallHardwareConfigActivity's views, wires its click
 * handler, and later releases them.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationStallHardwareConfigActivity_ViewBinder implements ViewBinder<RelationStallHardwareConfigActivity> {
  @Override
  public Unbinder bind(Finder finder, RelationStallHardwareConfigActivity target, Object source) {
    return new RelationStallHardwareConfigActivity_ViewBinding<>(target, finder, source);
  }
}
