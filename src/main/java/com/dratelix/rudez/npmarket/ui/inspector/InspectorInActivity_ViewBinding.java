/*
 * Wires seven views of an InspectorInActivity: the search box, toolbar, pager, tabs and three
 * count labels. The constructor finds each view by id inside source and writes it straight into
 * the matching field of the target. unbind sets those same fields back to null and then drops the
 * target. The binding is meant to be built once and unbound once, because a second unbind finds
 * target already null and throws.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;

/**
 * Assigns the search box, toolbar, tabs, pager and the three day totals of InspectorInActivity.
 */
public class InspectorInActivity_ViewBinding<T extends InspectorInActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null here is how unbind knows the bindings
   * were already cleared.
   */
  protected T target;

  public InspectorInActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup takes the view id, a label naming the field for the failure message, and the
    // expected class; a missing view stops the binding here, before the later fields are assigned.
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextClear.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tv_reportNum = finder.findRequiredViewAsType(source, R.id.tv_reportNum, "field 'tv_reportNum'", TextView.class);
    target.tv_myCheckNum = finder.findRequiredViewAsType(source, R.id.tv_myCheckNum, "field 'tv_myCheckNum'", TextView.class);
    target.tv_checkNum = finder.findRequiredViewAsType(source, R.id.tv_checkNum, "field 'tv_checkNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.view_toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tv_reportNum = null;
    target.tv_myCheckNum = null;
    target.tv_checkNum = null;

    // Cleared last so that the null check above catches any later call.
    this.target = null;
  }
}
