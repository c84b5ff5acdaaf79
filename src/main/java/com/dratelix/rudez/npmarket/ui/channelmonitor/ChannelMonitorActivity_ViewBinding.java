/*
 * Connects a ChannelMonitorActivity's annotated fields to views found in its layout and routes
 * taps on tv_ok to the activity's onClick. The constructor does every lookup at once, and unbind
 * reverses them and may run only once.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ChannelMonitorActivity_ViewBinding<T extends ChannelMonitorActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_ok view apart from the target so unbind can still detach its listener after the
   * target's field is cleared.
   */
  private View tvOkView;

  public ChannelMonitorActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.ll_ok = finder.findRequiredViewAsType(source, R.id.ll_ok, "field 'll_ok'", LinearLayout.class);
    View view;
    // Looked up untyped first because the same view serves both the tv_ok field and the click
    // handler.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled,
    // then forwards the rest to onClick.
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
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.view_toolbar = null;
    target.ll_ok = null;
    target.tv_ok = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
