/*
 * Connects MineFragment's annotated fields and onClick handler to views found in source. Each
 * required view is looked up and cast into its target field, and each clickable view gets a
 * listener that forwards to target.onClick. References to the clickable views are kept so that
 * unbind can detach their listeners. unbind clears the target fields and these listeners and can
 * run only once.
 */
package com.dratelix.rudez.npmarket.ui.home;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these six fields keeps a clickable view only so that unbind can remove its listener.
   */
  private View layoutSafetyView;

  private View layoutFeedbackView;

  private View layoutAboutView;

  private View tvNameView;

  private View llLogoutView;

  private View layoutCashView;

  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The untyped lookup is used because the same view also needs a click listener; if the id is
    // missing, the description string goes into the error that is raised.
    view = finder.findRequiredView(source, R.id.layout_safety, "field 'layout_safety' and method 'onClick'");
    target.layout_safety = finder.castView(view, R.id.layout_safety, "field 'layout_safety'", LinearLayout.class);
    layoutSafetyView = view;
    // The debouncing listener ignores repeat clicks until the next frame, so a quick double tap
    // cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_feedback, "field 'layout_feedback' and method 'onClick'");
    target.layout_feedback = finder.castView(view, R.id.layout_feedback, "field 'layout_feedback'", LinearLayout.class);
    layoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about, "field 'layout_about' and method 'onClick'");
    target.layout_about = finder.castView(view, R.id.layout_about, "field 'layout_about'", LinearLayout.class);
    layoutAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_username = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_hasNewVersion = finder.findRequiredViewAsType(source, R.id.tv_hasNewVersion, "field 'tv_hasNewVersion'", TextView.class);
    target.btn_switch = finder.findRequiredViewAsType(source, R.id.btn_switch, "field 'btn_switch'", SwitchCompat.class);
    view = finder.findRequiredView(source, R.id.ll_logout, "field 'll_logout' and method 'onClick'");
    target.ll_logout = finder.castView(view, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cache = finder.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    // layout_cash has a click handler but no field, so its view is kept only here, for unbind.
    view = finder.findRequiredView(source, R.id.layout_cash, "method 'onClick'");
    layoutCashView = view;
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
    // Guards against a second unbind, after which every field here is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields stops the fragment from holding on to the views after the
    // bindings are cleared.
    target.layout_safety = null;
    target.layout_feedback = null;
    target.layout_about = null;
    target.tv_nickname = null;
    target.tv_username = null;
    target.tv_name = null;
    target.tv_hasNewVersion = null;
    target.btn_switch = null;
    target.ll_logout = null;
    target.tv_cache = null;

    // Listeners are removed so the views no longer point back to the target through the forwarding
    // listeners.
    layoutSafetyView.setOnClickListener(null);
    layoutSafetyView = null;
    layoutFeedbackView.setOnClickListener(null);
    layoutFeedbackView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    layoutCashView.setOnClickListener(null);
    layoutCashView = null;

    this.target = null;
  }
}
