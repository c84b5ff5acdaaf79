/*
 * Fills WorkSelectUserActivity's toolbar, search field, confirm text, list and refresh layout from
 * the source by id, and sends tv_ok clicks to the activity's onClick. unbind nulls those fields,
 * detaches the listener and drops the target.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;

public class WorkSelectUserActivity_ViewBinding<T extends WorkSelectUserActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can remove the click listener after the target's tv_ok field is
   * nulled.
   */
  private View tvOkView;

  public WorkSelectUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextClear.class);
    View view;
    // The plain view gets the listener, and castView checks its type for the typed field.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled, so a double tap cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.view_toolbar = null;
    target.et_search = null;
    target.tv_ok = null;
    target.rv_list = null;
    target.reFresh_layout = null;

    // Removing the listener releases the anonymous object that still holds the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
