/*
 * Finds the toolbar and the recycler view of WorkResultActivity by id and stores them in its
 * fields; unbind nulls both and drops the target.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class WorkResultActivity_ViewBinding<T extends WorkResultActivity> implements Unbinder {
  protected T target;

  public WorkResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.view_toolbar = null;
    target.rv_list = null;

    this.target = null;
  }
}
