/*
 * Produces the Unbinder that looks up RelationStallHardwareConfigAddActivity's views, wires the
 * submit tap to onClick, and later releases them.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationStallHardwareConfigAddActivity_ViewBinder implements ViewBinder<RelationStallHardwareConfigAddActivity> {
  @Override
  public Unbinder bind(Finder finder, RelationStallHardwareConfigAddActivity target, Object source) {
    return new RelationStallHardwareConfigAddActivity_ViewBinding<>(target, finder, source);
  }
}
