/*
 * Binds ResHomeActivity's annotated view fields by looking each id up in the source and casting it
 * to the field's type. It routes clicks on the add button and the toolbar's right text to the
 * activity's onClick through debouncing listeners. unbind reverses this: it nulls every field,
 * detaches both listeners and clears target, so a second call throws.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ResHomeActivity_ViewBinding<T extends ResHomeActivity> implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  protected T target;

  /**
   * Holds the add button so that unbind can detach its click listener.
   */
  private View view2131886694;

  /**
   * Holds the toolbar's right text view so that unbind can detach its click listener.
   */
  private View view2131887342;

  public ResHomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type, and the quoted field
    // name appears in the error message.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
    target.tv_noGrant = finder.findRequiredViewAsType(source, R.id.tv_noGrant, "field 'tv_noGrant'", TextView.class);
    target.rv_noGrant = finder.findRequiredViewAsType(source, R.id.rv_noGrant, "field 'rv_noGrant'", RecyclerView.class);
    target.tv_noReceive = finder.findRequiredViewAsType(source, R.id.tv_noReceive, "field 'tv_noReceive'", TextView.class);
    target.rv_noReceive = finder.findRequiredViewAsType(source, R.id.rv_noReceive, "field 'rv_noReceive'", RecyclerView.class);
    target.tv_received = finder.findRequiredViewAsType(source, R.id.tv_received, "field 'tv_received'", TextView.class);
    target.rv_received = finder.findRequiredViewAsType(source, R.id.rv_received, "field 'rv_received'", RecyclerView.class);
    // The view is found first and cast afterwards because the same reference is also kept for
    // attaching and later removing the listener.
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'", RelativeLayout.class);
    view2131886694 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a rapid double tap doesn't open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    view2131887342 = view;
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
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.reFresh_layout = null;
    target.tv_noGrant = null;
    target.rv_noGrant = null;
    target.tv_noReceive = null;
    target.rv_noReceive = null;
    target.tv_received = null;
    target.rv_received = null;
    target.btn_add = null;
    target.tv_toolbarRight = null;

    // Listeners are removed before the references are dropped so that the views no longer call
    // back into the activity.
    view2131886694.setOnClickListener(null);
    view2131886694 = null;
    view2131887342.setOnClickListener(null);
    view2131887342 = null;

    this.target = null;
  }
}
