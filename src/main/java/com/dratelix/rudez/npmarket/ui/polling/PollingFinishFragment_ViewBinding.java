/*
 * Fills the fragment's rv_list and reFresh_layout fields from the inflated layout, and clears them
 * again on unbind.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class PollingFinishFragment_ViewBinding<T extends PollingFinishFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing or has another view type, so the layout must
   * hold a RecyclerView listView and a SwipeRefreshLayout reFresh_layout.
   */
  public PollingFinishFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Nulls both fields and drops the target, so a second call throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.reFresh_layout = null;

    this.target = null;
  }
}
