/*
 * Binds a ChannelHandActivity's ten view fields and its confirm button when constructed, and
 * releases them again in unbind. The constructor looks up each view by id in the source through
 * the Finder and writes it straight into the target's package-visible fields. The layout must
 * therefore contain every id or construction fails. unbind reverses all of it, and the binding can
 * be unbound only once.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class ChannelHandActivity_ViewBinding<T extends ChannelHandActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it installed on the tv_ok view.
   */
  private View tvOkView;

  public ChannelHandActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.tv_point = finder.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_area_name = finder.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
    target.tv_create_time = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.iv_view_pic = finder.findRequiredViewAsType(source, R.id.iv_view_pic, "field 'iv_view_pic'", SimpleDraweeView.class);
    target.iv_hot_pic = finder.findRequiredViewAsType(source, R.id.iv_hot_pic, "field 'iv_hot_pic'", SimpleDraweeView.class);
    target.tv_handle_user = finder.findRequiredViewAsType(source, R.id.tv_handle_user, "field 'tv_handle_user'", TextView.class);
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    View view;
    // The description string only labels this lookup in the error raised when tv_ok is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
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
    // target doubles as the bound flag: after the first unbind it is null, so a second call fails
    // here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_point = null;
    target.tv_remark = null;
    target.tv_area_name = null;
    target.tv_create_time = null;
    target.iv_view_pic = null;
    target.iv_hot_pic = null;
    target.tv_handle_user = null;
    target.mgv_pic = null;
    target.et_desc = null;

    // Detaching the listener stops a later click from reaching the activity through the anonymous
    // class, which captured target.
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
