/*
 * Binds a ContratsDetailsActivity by building a ContratsDetailsActivity_ViewBinding from the
 * finder and source; the Unbinder it returns later releases those views.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContratsDetailsActivity_ViewBinder implements ViewBinder<ContratsDetailsActivity> {
  @Override public Unbinder bind(Finder finder, ContratsDetailsActivity target, Object source) {
    return new ContratsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
