/*
 * Finds the list and the refresh layout in source and stores them in a PenaltyFragment's rv_list
 * and reFresh_layout; unbind nulls both fields and drops the target. A missing or mistyped view
 * fails while constructing, and unbinding twice throws IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class PenaltyFragment_ViewBinding<T extends PenaltyFragment> implements Unbinder {
  protected T target;

  public PenaltyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.reFresh_layout = null;

    this.target = null;
  }
}
