/*
 * Finds the list and refresh layout by id and assigns them to the fragment's fields; unbind sets
 * them back to null and may run only once.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class WorkFinishFragment_ViewBinding<T extends WorkFinishFragment> implements Unbinder {
  protected T target;

  public WorkFinishFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the view is missing or has
    // another type.
    target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rv_list = null;
    target.reFresh_layout = null;

    this.target = null;
  }
}
