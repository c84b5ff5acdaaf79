/*
 * Binds the toolbar, pull-to-refresh layout and list of the channel screen, and routes taps on
 * both the OK and Cancel views to the activity's single onClick. The views are found in source
 * through the Finder and must exist. unbind clears the fields and both listeners, and it may run
 * only once.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ChannelHandAllActivity_ViewBinding<T extends ChannelHandAllActivity> implements Unbinder {
  protected T target;

  private View view2131886348;

  private View tvCancelView;

  public ChannelHandAllActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
    // The field rv_list is read from the view with id rc_list, so renaming either side means
    // changing this lookup too.
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rc_list, "field 'rv_list'", RecyclerView.class);
    // OK is bound only for its click and not into a field, so the activity holds no reference to
    // that view.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131886348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel uses the same onClick as OK, so the handler must tell the two apart from the view it
    // receives.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.reFresh_layout = null;
    target.rv_list = null;

    // Both listeners are removed so that neither view keeps target reachable after unbinding.
    view2131886348.setOnClickListener(null);
    view2131886348 = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
