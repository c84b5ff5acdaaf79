/*
 * Finds the menu manager screen's toolbar, its right-hand text and two RecyclerViews in the source
 * and stores them in the activity's fields. It also routes clicks on that text to the activity's
 * onClick, and unbind reverses all of this.
 */
package com.dratelix.rudez.npmarket.ui.menumanager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class MenuManagerActivity_ViewBinding<T extends MenuManagerActivity> implements Unbinder {
  protected T target;

  private View tvToolbarRightView;

  public MenuManagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    // A missing view makes this lookup throw, with a message naming both the field and the click
    // method that depend on it.
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    // Kept here so unbind can still reach the view and detach its listener after the activity
    // field is nulled.
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_myApps = finder.findRequiredViewAsType(source, R.id.rv_myApps, "field 'rv_myApps'", RecyclerView.class);
    target.rv_moreApps = finder.findRequiredViewAsType(source, R.id.rv_moreApps, "field 'rv_moreApps'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_toolbarRight = null;
    target.rv_myApps = null;
    target.rv_moreApps = null;

    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;

    this.target = null;
  }
}
