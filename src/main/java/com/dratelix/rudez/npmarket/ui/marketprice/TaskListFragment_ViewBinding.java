/*
 * Finds the task list fragment's RecyclerView, refresh layout, empty-state container and label,
 * and stores each in the fragment's fields. unbind() nulls them once, and a second call throws.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class TaskListFragment_ViewBinding<T extends TaskListFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails when the id is absent from the inflated layout or the view has an unexpected
   * type, so the fragment's layout must contain all four views.
   */
  public TaskListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_noCollect = finder.findRequiredViewAsType(source, R.id.rv_noCollect, "field 'rv_noCollect'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
    target.ll_no_data = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_no = finder.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  /**
   * Clearing target last makes a repeated unbind fail at the guard below instead of passing
   * silently.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_noCollect = null;
    target.reFresh_layout = null;
    target.ll_no_data = null;
    target.tv_no = null;

    this.target = null;
  }
}
