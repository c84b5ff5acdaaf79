/*
 * Fills ResBookActivity's toolbar, rv_resBook and reFresh_layout fields from the source through
 * the Finder. Each lookup is required and typed, so a missing or mismatched view fails
 * construction. There are no click bindings. unbind nulls the three fields, then the target, and
 * throws if it is called again.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ResBookActivity_ViewBinding<T extends ResBookActivity> implements Unbinder {
  protected T target;

  public ResBookActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field toolbar takes the view whose id is view_toolbar.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_resBook = finder.findRequiredViewAsType(source, R.id.rv_resBook, "field 'rv_resBook'", RecyclerView.class);
    // The refresh view is bound only; any refresh listener is not attached in this class.
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_resBook = null;
    target.reFresh_layout = null;

    this.target = null;
  }
}
