/*
 * Builds the RelationIProductHistoryProductActivity_ViewBinding that fills this activity's view
 * fields from source, and returns it as the Unbinder that later clears them.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelationIProductHistoryProductActivity_ViewBinder implements ViewBinder<RelationIProductHistoryProductActivity> {
  @Override
  public Unbinder bind(Finder finder, RelationIProductHistoryProductActivity target, Object source) {
    return new RelationIProductHistoryProductActivity_ViewBinding<>(target, finder, source);
  }
}
