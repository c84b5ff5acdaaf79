/*
 * Fills a ChooseAreaActivity's toolbar, submit button and two list fields from its layout and
 * sends submit taps to the activity's onClick. The constructor binds everything at once. unbind
 * clears those fields, detaches the click listener and works only once.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ChooseAreaActivity_ViewBinding<T extends ChooseAreaActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target field so the listener can still be removed in unbind.
   */
  private View tvToolbarRightView;

  public ChooseAreaActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    View view;
    // The submit view is found untyped once and then used both as the tv_toolbarRight field and as
    // the click source.
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rc_list_left = finder.findRequiredViewAsType(source, R.id.rc_list_left, "field 'rc_list_left'", RecyclerView.class);
    target.rc_list_top_second = finder.findRequiredViewAsType(source, R.id.rc_list_top_second, "field 'rc_list_top_second'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_toolbarRight = null;
    target.rc_list_left = null;
    target.rc_list_top_second = null;

    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;

    this.target = null;
  }
}
