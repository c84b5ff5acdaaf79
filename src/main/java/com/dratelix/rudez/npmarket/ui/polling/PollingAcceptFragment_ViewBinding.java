/*
 * Fills the fragment's rv_list and reFresh_layout fields from the source view and fails with the
 * field name if a view is missing or of the wrong type; unbind sets both fields and the target to
 * null.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

// Generated code from Butter Knife. Do not modify!
public class PollingAcceptFragment_ViewBinding<T extends PollingAcceptFragment> implements Unbinder {
  protected T target;

  public PollingAcceptFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.reFresh_layout = null;

    this.target = null;
  }
}
