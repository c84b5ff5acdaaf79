/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id from the source and stores
 * them in its fields; unbind sets them back to null.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class InspectorAllFragment_ViewBinding<T extends InspectorAllFragment> implements Unbinder {
  protected T target;

  public InspectorAllFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: target is set to null at its end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.reFresh_layout = null;

    this.target = null;
  }
}
