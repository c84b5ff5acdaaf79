/*
 * Binds WorkChooseAreaActivity's toolbar, right-hand toolbar text and two RecyclerViews to the
 * activity's fields by looking each one up by id inside source. Clicks on the toolbar text are
 * passed to the activity's onClick. unbind undoes all of this by nulling the same fields and
 * removing the click listener, and it may run only once for each binding.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class WorkChooseAreaActivity_ViewBinding<T extends WorkChooseAreaActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still remove the click listener after target.tv_toolbarRight has been
   * set to null.
   */
  private View tvToolbarRightView;

  public WorkChooseAreaActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    tvToolbarRightView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rc_list_left = finder.findRequiredViewAsType(source, R.id.rc_list_left, "field 'rc_list_left'", RecyclerView.class);
    target.rc_list_top_second = finder.findRequiredViewAsType(source, R.id.rc_list_top_second, "field 'rc_list_top_second'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_toolbarRight = null;
    target.rc_list_left = null;
    target.rc_list_top_second = null;

    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;

    this.target = null;
  }
}
