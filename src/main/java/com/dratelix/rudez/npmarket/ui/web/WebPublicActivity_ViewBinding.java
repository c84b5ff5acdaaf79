/*
 * Butter Knife view binding for WebPublicActivity. The constructor finds the toolbar, WebView and
 * v_top views in source and assigns them to the target's fields, and a missing or wrongly typed
 * view makes it fail. unbind clears those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.web;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class WebPublicActivity_ViewBinding<T extends WebPublicActivity> implements Unbinder {
  protected T target;

  public WebPublicActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.webView = null;
    target.v_top = null;

    this.target = null;
  }
}
