/*
 * Looks up the fragment's list and swipe-refresh views by id in the constructor and assigns them
 * to its fields. unbind sets both fields back to null, which is why the fragment checks
 * reFresh_layout for null, and a second unbind throws IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class WorkRepairFragment_ViewBinding<T extends WorkRepairFragment> implements Unbinder {
  protected T target;

  public WorkRepairFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.reFresh_layout = null;

    // Clearing target marks this binding as already unbound.
    this.target = null;
  }
}
