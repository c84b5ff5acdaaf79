/*
 * Binds the views of a CoPriTaskActivity's layout onto its fields and sends clicks on two of them
 * to its onClick. The constructor looks up each view by resource id through the Finder, and
 * findRequiredView fails when a view is absent. It keeps the two clickable views in private
 * fields. unbind later nulls the target's fields, detaches both listeners and drops the target, so
 * it works only once after construction.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class CoPriTaskActivity_ViewBinding<T extends CoPriTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener; the target's tv_toolbarRight holds the same
   * object, cast to TextView.
   */
  private View toolbarRightView;

  private View repairsAddView;

  public CoPriTaskActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_search = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    // The one local view is read, stored and given its listener before the next lookup overwrites
    // it.
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    toolbarRightView = view;
    // Both clickable views share target.onClick, which receives the tapped view; the debounce
    // keeps rapid repeated taps from each reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_repairs_add, "field 'rl_repairs_add' and method 'onClick'");
    target.rl_repairs_add = finder.castView(view, R.id.rl_repairs_add, "field 'rl_repairs_add'", RelativeLayout.class);
    repairsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, because the first call cleared
    // everything below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_top = null;
    target.toolbar = null;
    target.rv_search = null;
    target.tv_toolbarRight = null;
    target.rl_repairs_add = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    repairsAddView.setOnClickListener(null);
    repairsAddView = null;

    this.target = null;
  }
}
