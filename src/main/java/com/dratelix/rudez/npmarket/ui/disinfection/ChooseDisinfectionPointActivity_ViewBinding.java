/*
 * Attaches ChooseDisinfectionPointActivity's toolbar, list and refresh layout to its fields, and
 * routes taps on the confirm view to onClick. The constructor does all lookups at once. unbind
 * reverses them and may run only once per instance.
 */
package com.dratelix.rudez.npmarket.ui.disinfection;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ChooseDisinfectionPointActivity_ViewBinding<T extends ChooseDisinfectionPointActivity> implements Unbinder {
  protected T target;

  private View tvOkView;

  public ChooseDisinfectionPointActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    // The debouncing listener suppresses rapid repeated taps before onClick is reached.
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
    // A second unbind fails loudly instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.rv_list = null;
    target.reFresh_layout = null;

    // Dropping the listener keeps the confirm view from holding a reference to the activity after
    // unbinding.
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
