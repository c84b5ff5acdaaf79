/*
 * Binds ResGrantActivity's views by id and connects two clickable views to its onClick. The
 * granted-amount text and the toolbar's right text are first found as plain views, then cast to
 * TextView for the fields. Each is kept in a private field and given a DebouncingOnClickListener
 * that forwards to target.onClick. unbind nulls every field, removes both listeners and drops the
 * target, so it must run once, after the constructor.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ResGrantActivity_ViewBinding<T extends ResGrantActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View grantNumView;
  private View toolbarRightView;

  public ResGrantActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_resName = finder.findRequiredViewAsType(source, R.id.tv_resName, "field 'tv_resName'", TextView.class);
    target.tv_askforNum = finder.findRequiredViewAsType(source, R.id.tv_askforNum, "field 'tv_askforNum'", TextView.class);
    // One local variable is reused for both clickable views.
    View view;
    view = finder.findRequiredView(source, R.id.tv_grantNum, "field 'tv_grantNum' and method 'onClick'");
    target.tv_grantNum = finder.castView(view, R.id.tv_grantNum, "field 'tv_grantNum'", TextView.class);
    grantNumView = view;
    // DebouncingOnClickListener ignores taps that follow in quick succession, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter so that the anonymous listener can capture it.
        target.onClick(p0);
      }
    });
    target.rv_pic = finder.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.tv_discribe = finder.findRequiredViewAsType(source, R.id.tv_discribe, "field 'tv_discribe'", TextView.class);
    target.tv_unit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.et_grantNum = finder.findRequiredViewAsType(source, R.id.et_grantNum, "field 'et_grantNum'", EditText.class);
    target.et_remarks = finder.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    toolbarRightView = view;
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
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_resName = null;
    target.tv_askforNum = null;
    target.tv_grantNum = null;
    target.rv_pic = null;
    target.tv_discribe = null;
    target.tv_unit = null;
    target.et_grantNum = null;
    target.et_remarks = null;
    target.tv_toolbarRight = null;

    // Removing the listeners stops the views from holding handlers that call into the activity.
    grantNumView.setOnClickListener(null);
    grantNumView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;

    this.target = null;
  }
}
