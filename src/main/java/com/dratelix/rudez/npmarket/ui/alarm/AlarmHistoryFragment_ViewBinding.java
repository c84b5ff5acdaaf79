/*
 * Connects an AlarmHistoryFragment to its layout. The constructor looks up the list, the refresh
 * layout and the four filter text views, and stores them in the fragment's fields. It also gives
 * each text view a debouncing click listener that forwards to the fragment's onClick. unbind
 * reverses this by clearing the fields and detaching the listeners, and it may run only once per
 * binding.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class AlarmHistoryFragment_ViewBinding<T extends AlarmHistoryFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131886992;

  private View view2131886608;

  private View view2131886455;

  private View view2131886439;

  public AlarmHistoryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails if the view is missing or has another type; the string names the
    // field in that failure.
    target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    view2131886455 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'onClick'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
    view2131886608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onClick'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    view2131886992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    view2131886439 = view;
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
    // A second unbind throws, because the first unbind sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.reFresh_layout = null;
    target.tv_type = null;
    target.tv_level = null;
    target.tv_state = null;
    target.tv_time = null;

    // Detaches each listener, since each one holds a reference to the fragment, and then drops the
    // view reference.
    view2131886455.setOnClickListener(null);
    view2131886455 = null;
    view2131886608.setOnClickListener(null);
    view2131886608 = null;
    view2131886992.setOnClickListener(null);
    view2131886992 = null;
    view2131886439.setOnClickListener(null);
    view2131886439 = null;

    this.target = null;
  }
}
