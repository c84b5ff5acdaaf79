/*
 * Assigns AlarmReceiveFragment's list and refresh views from the source by their ids when
 * constructed, and unbind sets them and the stored target back to null.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class AlarmReceiveFragment_ViewBinding<T extends AlarmReceiveFragment> implements Unbinder {
  protected T target;

  /**
   * Each view must be found under its id with the matching type; the string names the field in the
   * lookup's error.
   */
  public AlarmReceiveFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.reFresh_layout = null;

    this.target = null;
  }
}
