/*
 * Assigns the toolbar and the department RecyclerView from source into a DepartmentListActivity
 * and clears them on unbind. Both lookups are required, so a layout lacking either id fails at
 * bind time. Calling unbind twice throws because the first call nulls target.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class DepartmentListActivity_ViewBinding<T extends DepartmentListActivity> implements Unbinder {
  protected T target;

  public DepartmentListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.rv_dept = finder.findRequiredViewAsType(source, R.id.rv_dept, "field 'rv_dept'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.rv_dept = null;

    this.target = null;
  }
}
