/*
 * Uses ButterKnife to bind the fragment's two views. The constructor finds the list and the
 * refresh layout by id and assigns them to the fragment's fields; unbind sets those fields and the
 * target back to null.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class InspectorFragment_ViewBinding<T extends InspectorFragment> implements Unbinder {
  protected T target;

  public InspectorFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a view that is missing or of another type fails here instead of
    // leaving a null field.
    target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the first unbind clears target, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.reFresh_layout = null;

    this.target = null;
  }
}
