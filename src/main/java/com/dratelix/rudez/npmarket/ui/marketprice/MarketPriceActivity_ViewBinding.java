/*
 * Wires MarketPriceActivity's annotated view fields and click handlers, then undoes both. The
 * constructor looks up each required view and assigns it to the target. It attaches debouncing
 * click listeners on ll_todo and tv_toolbarRight that forward to the target's onClick. unbind
 * nulls the same fields, detaches both listeners and drops the target.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class MarketPriceActivity_ViewBinding<T extends MarketPriceActivity> implements Unbinder {
  protected T target;

  private View llTodoView;

  private View tvToolbarRightView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source, so a
   * layout lacking any of these ids fails here.
   */
  public MarketPriceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    view = finder.findRequiredView(source, R.id.ll_todo, "field 'll_todo' and method 'onClick'");
    target.ll_todo = view;
    llTodoView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has finished, so
    // one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_do_all = finder.findRequiredViewAsType(source, R.id.tv_do_all, "field 'tv_do_all'", TextView.class);
    target.iv_pic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    // castView checks that the view already found is a TextView before it is assigned.
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tab_message = finder.findRequiredViewAsType(source, R.id.tab_message, "field 'tab_message'", TabLayout.class);
    target.viewpager_message = finder.findRequiredViewAsType(source, R.id.viewpager_message, "field 'viewpager_message'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may be called only once, because the first call clears target and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.v_line = null;
    target.ll_todo = null;
    target.tv_do_all = null;
    target.iv_pic = null;
    target.tv_toolbarRight = null;
    target.tab_message = null;
    target.viewpager_message = null;

    // Removing the listeners stops the views holding the activity through the forwarding closures.
    llTodoView.setOnClickListener(null);
    llTodoView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;

    this.target = null;
  }
}
