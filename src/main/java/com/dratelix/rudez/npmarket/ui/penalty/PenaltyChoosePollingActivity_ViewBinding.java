/*
 * Connects PenaltyChoosePollingActivity's five view fields to the views found in source, and later
 * disconnects them. The constructor fills the fields and routes tv_ok taps to target.onClick.
 * unbind nulls those fields, detaches the listener and clears target, so it can succeed only once.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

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

public class PenaltyChoosePollingActivity_ViewBinding<T extends PenaltyChoosePollingActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_ok view so unbind can remove its click listener after the target's field is
   * nulled.
   */
  private View view2131886348;

  public PenaltyChoosePollingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and names the field in the message.
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextClear.class);
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131886348 = view;
    // The debouncing listener drops taps that follow one another too closely, so a double tap does
    // not call onClick twice.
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
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.et_search = null;
    target.tv_ok = null;
    target.rv_list = null;
    target.reFresh_layout = null;

    view2131886348.setOnClickListener(null);
    view2131886348 = null;

    this.target = null;
  }
}
