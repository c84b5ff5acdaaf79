/*
 * Looks up PenaltyActivity's views in the given source through the Finder and stores them in the
 * activity's fields. It also attaches a debouncing listener to tv_ok that forwards clicks to the
 * activity's onClick. unbind reverses this: it nulls each field, detaches the listener kept in
 * tvOkView, and drops the target, so a second unbind throws. Every lookup is a required one, so
 * construction fails if the layout lacks any of the ids.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;

/**
 * Binds PenaltyActivity's views and routes tv_ok clicks to onClick.
 */
public class PenaltyActivity_ViewBinding<T extends PenaltyActivity> implements Unbinder {
  protected T target;

  private View tvOkView;

  public PenaltyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // tv_ok is both a field and a click target, so the raw view is fetched first, cast into the
    // field, and kept in tvOkView for unbind.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick can tell sources apart by id.
        target.onClick(p0);
      }
    });
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextClear.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a repeat call stops here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_ok = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.et_search = null;
    target.view_toolbar = null;

    // The anonymous listener captures target, so removing it stops the view from holding the
    // activity after unbinding.
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
