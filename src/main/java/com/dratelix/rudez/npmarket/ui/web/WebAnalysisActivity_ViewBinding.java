/*
 * Binds WebAnalysisActivity's toolbar, WebView, progress bar and right-hand toolbar text to their
 * layout views by id. Clicks on that text go to the activity's onClick. unbind clears the fields
 * and detaches the listener, and it may run only once.
 */
package com.dratelix.rudez.npmarket.ui.web;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class WebAnalysisActivity_ViewBinding<T extends WebAnalysisActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view itself, so unbind can still remove its listener after
   * target.tv_toolbarRight is nulled.
   */
  private View tvToolbarRightView;

  public WebAnalysisActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    tvToolbarRightView = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_toolbarRight = null;
    target.view_toolbar = null;
    target.webView = null;
    target.progressBar = null;

    // The listener is an inner object that holds the target activity, so detaching it stops the
    // view from keeping the activity alive.
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;

    this.target = null;
  }
}
