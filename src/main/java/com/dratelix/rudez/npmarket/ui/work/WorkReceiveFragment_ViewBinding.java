/*
 * Connects the fragment's list and refresh-layout fields to their views and later clears them. The
 * constructor looks up each id in source and casts it; findRequiredViewAsType fails on a missing
 * or mistyped view. unbind nulls both fields and drops the target, so a second call throws.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class WorkReceiveFragment_ViewBinding<T extends WorkReceiveFragment> implements Unbinder {
  protected T target;

  public WorkReceiveFragment_ViewBinding(T target, Finder finder, Object source) {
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
