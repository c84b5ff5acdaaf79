/*
 * Binds a DepartmentListActivity by building a DepartmentListActivity_ViewBinding from the finder
 * and source; the Unbinder it returns later releases those views.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DepartmentListActivity_ViewBinder implements ViewBinder<DepartmentListActivity> {
  @Override public Unbinder bind(Finder finder, DepartmentListActivity target, Object source) {
    return new DepartmentListActivity_ViewBinding<>(target, finder, source);
  }
}
