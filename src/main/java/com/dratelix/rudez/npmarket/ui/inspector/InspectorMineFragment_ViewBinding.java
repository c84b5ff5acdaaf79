/*
 * Looks up the fragment's list and refresh views by id, failing when either is missing or of the
 * wrong type. unbind nulls both fields and then its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class InspectorMineFragment_ViewBinding<T extends InspectorMineFragment> implements Unbinder {
  protected T target;

  public InspectorMineFragment_ViewBinding(T target, Finder finder, Object source) {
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

    this.target = null;
  }
}
