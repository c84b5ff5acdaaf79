/*
 * Binds the five view fields of DisinfectionListActivity and attaches click listeners to ms_type,
 * ms_time and tv_ok. Each listener forwards to the activity's single onClick, which switches on
 * the view id. The three clickable views are kept in private fields so that unbind can detach
 * their listeners. unbind then nulls the activity fields and its own target, making it a one-shot
 * call.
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
import com.dratelix.rudez.npmarket.widgit.spinner.MaterialSpinner;

public class DisinfectionListActivity_ViewBinding<T extends DisinfectionListActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views only so that unbind can remove their listeners;
   * tv_ok has no field of its own in the activity.
   */
  private View view2131886444;

  private View view2131886445;

  private View view2131886348;

  public DisinfectionListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
    View view;
    // ms_type is both a field and a click source, so it is found once as a plain View and then
    // cast for the field.
    view = finder.findRequiredView(source, R.id.ms_type, "field 'ms_type' and method 'onClick'");
    target.ms_type = finder.castView(view, R.id.ms_type, "field 'ms_type'", MaterialSpinner.class);
    view2131886444 = view;
    // ButterKnife's debouncing listener ignores a second click arriving before the first has been
    // handled, then calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ms_time, "field 'ms_time' and method 'onClick'");
    target.ms_time = finder.castView(view, R.id.ms_time, "field 'ms_time'", MaterialSpinner.class);
    view2131886445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_ok is bound only for its click and is never stored on the activity.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131886348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.rv_list = null;
    target.reFresh_layout = null;
    target.ms_type = null;
    target.ms_time = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    view2131886444.setOnClickListener(null);
    view2131886444 = null;
    view2131886445.setOnClickListener(null);
    view2131886445 = null;
    view2131886348.setOnClickListener(null);
    view2131886348 = null;

    this.target = null;
  }
}
