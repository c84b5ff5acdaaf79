/*
 * Assigns ChannelDescActivity's eleven @BindView fields from the layout and clears them again. The
 * constructor looks up each id in the source through the Finder, casting the view to the field's
 * type. It keeps the target so that unbind can later null every field. unbind works only once,
 * because it also clears the kept target.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class ChannelDescActivity_ViewBinding<T extends ChannelDescActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when an id is missing from the source or holds another view type,
   * and the quoted field name is the one reported in that failure, so the layout must contain all
   * eleven ids with matching view classes.
   */
  public ChannelDescActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.tv_point = finder.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_area_name = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
    target.tv_create_time = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.iv_view_pic = finder.findRequiredViewAsType(source, R.id.iv_view_pic, "field 'iv_view_pic'", SimpleDraweeView.class);
    target.iv_hot_pic = finder.findRequiredViewAsType(source, R.id.iv_hot_pic, "field 'iv_hot_pic'", SimpleDraweeView.class);
    target.tv_handle_user = finder.findRequiredViewAsType(source, R.id.tv_handle_user, "field 'tv_handle_user'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_handle_time = finder.findRequiredViewAsType(source, R.id.tv_handle_time, "field 'tv_handle_time'", TextView.class);
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_point = null;
    target.tv_remark = null;
    target.tv_area_name = null;
    target.tv_create_time = null;
    target.iv_view_pic = null;
    target.iv_hot_pic = null;
    target.tv_handle_user = null;
    target.tv_desc = null;
    target.tv_handle_time = null;
    target.mgv_pic = null;

    // Dropping the target reference releases the activity and marks this binding as used up.
    this.target = null;
  }
}
