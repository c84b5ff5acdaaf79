/*
 * Binds ChannelHandPostActivity's toolbar, handler name text, photo grid and description field,
 * and routes tv_ok clicks to its onClick, all in the constructor. unbind clears those fields and
 * the listener. Each lookup is required, so the layout must hold all five ids. A second unbind
 * throws because target is already null.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class ChannelHandPostActivity_ViewBinding<T extends ChannelHandPostActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener the constructor set.
   */
  private View tvOkView;

  public ChannelHandPostActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.tv_handle_user = finder.findRequiredViewAsType(source, R.id.tv_handle_user, "field 'tv_handle_user'", TextView.class);
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
    // Debouncing means a fast double tap on tv_ok calls onClick once, so one tap does not run
    // postData twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_handle_user = null;
    target.mgv_pic = null;
    target.et_desc = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
