/*
 * Binds the alarm detail screen's pager, tab bar and toolbar into the activity's fields, and each
 * lookup fails if the view is missing or has another type. No click handlers are set, so unbind
 * only clears the three fields and the target, and it throws if called a second time.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class AlarmDescActivity_ViewBinding<T extends AlarmDescActivity> implements Unbinder {
  protected T target;

  public AlarmDescActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;
    target.view_toolbar = null;

    this.target = null;
  }
}
