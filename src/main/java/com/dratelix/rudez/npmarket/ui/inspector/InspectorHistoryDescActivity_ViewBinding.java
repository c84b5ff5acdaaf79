/*
 * Uses ButterKnife to bind the detail activity's views. The constructor finds the ten views by id
 * and assigns each to its field on the activity; unbind sets all of them and the target back to
 * null.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class InspectorHistoryDescActivity_ViewBinding<T extends InspectorHistoryDescActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required and typed, so a layout without one of these ids, or with a view of a
   * different class, fails at bind time instead of leaving a null field for the activity's
   * callbacks to hit.
   */
  public InspectorHistoryDescActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_user = finder.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_common = finder.findRequiredViewAsType(source, R.id.tv_common, "field 'tv_common'", TextView.class);
    target.tv_urgent = finder.findRequiredViewAsType(source, R.id.tv_urgent, "field 'tv_urgent'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.iv_common = finder.findRequiredViewAsType(source, R.id.iv_common, "field 'iv_common'", ImageView.class);
    target.iv_urgent = finder.findRequiredViewAsType(source, R.id.iv_urgent, "field 'iv_urgent'", ImageView.class);
    target.mgv_pic_view = finder.findRequiredViewAsType(source, R.id.mgv_pic_view, "field 'mgv_pic_view'", MyGridView.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the first unbind clears target, calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_user = null;
    target.tv_time = null;
    target.tv_common = null;
    target.tv_urgent = null;
    target.tv_desc = null;
    target.iv_common = null;
    target.iv_urgent = null;
    target.mgv_pic_view = null;
    target.rv_list = null;
    target.view_toolbar = null;

    // Dropping the target reference after clearing the fields means this binding no longer holds
    // the activity.
    this.target = null;
  }
}
