/*
 * Builds the RelationStallActivity_ViewBinding that fills the activity's view fields from source,
 * and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationStallActivity_ViewBinder implements ViewBinder<RelationStallActivity> {
  @Override
  public Unbinder bind(Finder finder, RelationStallActivity target, Object source) {
    return new RelationStallActivity_ViewBinding<>(target, finder, source);
  }
}
