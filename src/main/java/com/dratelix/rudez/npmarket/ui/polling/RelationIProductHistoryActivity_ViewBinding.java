/*
 * Fills the toolbar, list and refresh-layout fields of a RelationIProductHistoryActivity from
 * source through the Finder, and each lookup requires a view of the given type. unbind sets those
 * fields back to null. It also clears target, so a second unbind throws.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RelationIProductHistoryActivity_ViewBinding<T extends RelationIProductHistoryActivity> implements Unbinder {
  protected T target;

  public RelationIProductHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.rv_list = null;
    target.reFresh_layout = null;

    // Clearing target last marks this binding as used up for the null check above.
    this.target = null;
  }
}
