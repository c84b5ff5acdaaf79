/*
 * Looks up each view of ResApplyforDetailActivity by id in source and stores it in the matching
 * field, then clears those fields again in unbind. findRequiredViewAsType is given the field name
 * for its error text when a view is missing or has another type. The constructor must run before
 * the activity uses any of these views, and unbind may run only once.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ResApplyforDetailActivity_ViewBinding<T extends ResApplyforDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  protected T target;

  public ResApplyforDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_resName = finder.findRequiredViewAsType(source, R.id.tv_resName, "field 'tv_resName'", TextView.class);
    target.tv_applyforNum = finder.findRequiredViewAsType(source, R.id.tv_applyforNum, "field 'tv_applyforNum'", TextView.class);
    target.tv_grantNum = finder.findRequiredViewAsType(source, R.id.tv_grantNum, "field 'tv_grantNum'", TextView.class);
    target.tv_discribe = finder.findRequiredViewAsType(source, R.id.tv_discribe, "field 'tv_discribe'", TextView.class);
    target.rv_grant = finder.findRequiredViewAsType(source, R.id.rv_grant, "field 'rv_grant'", RecyclerView.class);
    target.rv_received = finder.findRequiredViewAsType(source, R.id.rv_received, "field 'rv_received'", RecyclerView.class);
    target.rv_pic = finder.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_resName = null;
    target.tv_applyforNum = null;
    target.tv_grantNum = null;
    target.tv_discribe = null;
    target.rv_grant = null;
    target.rv_received = null;
    target.rv_pic = null;

    this.target = null;
  }
}
