/*
 * Builds the RelationIProductHistoryActivity_ViewBinding that fills the activity's view fields
 * from source, and returns it as the Unbinder that later clears them.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationIProductHistoryActivity_ViewBinder implements ViewBinder<RelationIProductHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, RelationIProductHistoryActivity target, Object source) {
    return new RelationIProductHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
