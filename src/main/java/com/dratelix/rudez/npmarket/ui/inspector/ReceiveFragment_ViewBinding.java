/*
 * Fills ReceiveFragment's list and refresh-layout fields from the source by view id, and clears
 * them again on unbind.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ReceiveFragment_ViewBinding<T extends ReceiveFragment> implements Unbinder {
  protected T target;

  public ReceiveFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks the id or the view has
    // a different type.
    target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one drops the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.reFresh_layout = null;

    this.target = null;
  }
}
