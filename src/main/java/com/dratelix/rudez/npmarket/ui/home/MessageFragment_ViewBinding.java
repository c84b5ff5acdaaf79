/*
 * Binds MessageFragment's tab strip, pager, top view and message container into its fields, and
 * sends clicks on two text views to the fragment's onClick. The constructor runs every lookup,
 * which throws if an id is missing or a view has the wrong type. unbind nulls those fields,
 * detaches both listeners and clears target, so only one call may follow each construction.
 */
package com.dratelix.rudez.npmarket.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  private View handleVoiceView;

  private View handleReadView;

  public MessageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tab_message = finder.findRequiredViewAsType(source, R.id.tab_message, "field 'tab_message'", TabLayout.class);
    target.viewpager_message = finder.findRequiredViewAsType(source, R.id.viewpager_message, "field 'viewpager_message'", ViewPager.class);
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.ll_msg = finder.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    View view;
    // The two text views have no fragment field; this binding keeps the only reference to them,
    // for unbind.
    view = finder.findRequiredView(source, R.id.tv_handle_voice, "method 'onClick'");
    handleVoiceView = view;
    // The debouncing listener passes the tapped view as p0, so the one onClick gets clicks from
    // both views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_handle_read, "method 'onClick'");
    handleReadView = view;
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
    // A second call throws here, before touching the listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab_message = null;
    target.viewpager_message = null;
    target.v_top = null;
    target.ll_msg = null;

    handleVoiceView.setOnClickListener(null);
    handleVoiceView = null;
    handleReadView.setOnClickListener(null);
    handleReadView = null;

    this.target = null;
  }
}
