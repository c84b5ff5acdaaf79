/*
 * Assigns PenaltyDescActivity's nine view fields from the views found in source, and on unbind
 * sets them back to null. No listeners are attached, so unbind has only the fields and the target
 * reference to clear.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class PenaltyDescActivity_ViewBinding<T extends PenaltyDescActivity> implements Unbinder {
  protected T target;

  public PenaltyDescActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type, so the
    // layout must contain all nine views.
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_own = finder.findRequiredViewAsType(source, R.id.tv_own, "field 'tv_own'", TextView.class);
    target.tv_option_user = finder.findRequiredViewAsType(source, R.id.tv_option_user, "field 'tv_option_user'", TextView.class);
    target.tv_source = finder.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_rel_task = finder.findRequiredViewAsType(source, R.id.tv_rel_task, "field 'tv_rel_task'", TextView.class);
    target.tv_sum = finder.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.mgv_pic_view = finder.findRequiredViewAsType(source, R.id.mgv_pic_view, "field 'mgv_pic_view'", MyGridView.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_desc = null;
    target.tv_own = null;
    target.tv_option_user = null;
    target.tv_source = null;
    target.tv_rel_task = null;
    target.tv_sum = null;
    target.rv_list = null;
    target.mgv_pic_view = null;
    target.view_toolbar = null;

    this.target = null;
  }
}
