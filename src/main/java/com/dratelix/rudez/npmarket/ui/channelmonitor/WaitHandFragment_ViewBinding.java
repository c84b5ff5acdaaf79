/*
 * Connects a WaitHandFragment's list, refresh layout and three MaterialSpinner fields to views
 * looked up in a layout source, and routes clicks on the three spinners to the fragment's single
 * onClick through debouncing listeners. The constructor does every lookup and cast up front.
 * unbind reverses this by nulling the fragment's fields and detaching the listeners, and it can
 * succeed only once per binding.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.spinner.MaterialSpinner;

public class WaitHandFragment_ViewBinding<T extends WaitHandFragment> implements Unbinder {
  /**
   * Held until unbind so that method can clear the fragment's fields; unbind sets it back to null.
   */
  protected T target;

  private View msDeviceView;

  private View msAreaView;

  private View msTimeView;

  public WaitHandFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each spinner: its raw view is kept so the listener can be detached later, and it
    // is also cast to MaterialSpinner for the fragment field.
    View view;
    target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.ms_device, "field 'ms_device' and method 'onClick'");
    target.ms_device = finder.castView(view, R.id.ms_device, "field 'ms_device'", MaterialSpinner.class);
    // Kept so unbind can remove this spinner's click listener without looking the view up again.
    msDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ms_area, "field 'ms_area' and method 'onClick'");
    target.ms_area = finder.castView(view, R.id.ms_area, "field 'ms_area'", MaterialSpinner.class);
    msAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ms_time, "field 'ms_time' and method 'onClick'");
    target.ms_time = finder.castView(view, R.id.ms_time, "field 'ms_time'", MaterialSpinner.class);
    msTimeView = view;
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
    // A second call fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.reFresh_layout = null;
    target.ms_device = null;
    target.ms_area = null;
    target.ms_time = null;

    msDeviceView.setOnClickListener(null);
    msDeviceView = null;
    msAreaView.setOnClickListener(null);
    msAreaView = null;
    msTimeView.setOnClickListener(null);
    msTimeView = null;

    this.target = null;
  }
}
