/*
 * Binds a DepartmentListsActivity by building a DepartmentListsActivity_ViewBinding from the
 * finder and source; the Unbinder it returns later releases those views.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DepartmentListsActivity_ViewBinder implements ViewBinder<DepartmentListsActivity> {
  @Override public Unbinder bind(Finder finder, DepartmentListsActivity target, Object source) {
    return new DepartmentListsActivity_ViewBinding<>(target, finder, source);
  }
}
