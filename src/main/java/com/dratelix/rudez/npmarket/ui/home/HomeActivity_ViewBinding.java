/*
 * Binds the home screen's pager and bottom navigation bar into the activity's fields and fails at
 * lookup if either view is missing or has another type. unbind clears both fields and the target,
 * and a second call throws IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.home;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.BottomNavigationViewEx;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  public HomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.bnv = finder.findRequiredViewAsType(source, R.id.bnv, "field 'bnv'", BottomNavigationViewEx.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.bnv = null;

    this.target = null;
  }
}
