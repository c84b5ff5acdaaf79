/*
 * Connects the toolbar and setting-text views to AutoSettingActivity's fields and sends taps on
 * the text to its onClick. unbind clears the fields and the listener. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class AutoSettingActivity_ViewBinding<T extends AutoSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View tvSettingView;

  public AutoSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    // tv_setting provides both a field and a click handler, so the view is found once and used for
    // both.
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onClick'");
    target.tv_setting = finder.castView(view, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    tvSettingView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling onClick.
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
    target.tv_setting = null;

    tvSettingView.setOnClickListener(null);
    tvSettingView = null;

    this.target = null;
  }
}
