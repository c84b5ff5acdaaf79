/*
 * Fills the @BindView fields of DisinfectionDescActivity from its view hierarchy and clears them
 * again on unbind. The constructor does all the lookups at once, each through
 * findRequiredViewAsType with a matching type. unbind nulls the same nine fields and then drops
 * its own reference to the activity, so it can run only once. The screen registers no click
 * handlers, so only field references are managed here.
 */
package com.dratelix.rudez.npmarket.ui.disinfection;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class DisinfectionDescActivity_ViewBinding<T extends DisinfectionDescActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup names the field in its description string, so a missing id or a wrong view type
   * points to that field.
   */
  public DisinfectionDescActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.tv_point = finder.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_area_name = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
    target.tv_create_time = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_remark_name = finder.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tv_remark_name'", TextView.class);
    target.tv_user = finder.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
    target.ll_pic = finder.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_point = null;
    target.tv_remark = null;
    target.tv_area_name = null;
    target.tv_create_time = null;
    target.tv_remark_name = null;
    target.tv_user = null;
    target.mgv_pic = null;
    target.ll_pic = null;

    // Clearing target last is what makes the guard above fire on any later call.
    this.target = null;
  }
}
