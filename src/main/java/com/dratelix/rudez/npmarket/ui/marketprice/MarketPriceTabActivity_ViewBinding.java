/*
 * Binds MarketPriceTabActivity's views. The constructor finds each required view in source, writes
 * it into the matching activity field, and wires the three clickable views to the activity's
 * onClick. unbind reverses all of it. The clickable views are also kept in private fields, so
 * unbind can detach their listeners after the activity fields are cleared.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class MarketPriceTabActivity_ViewBinding<T extends MarketPriceTabActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the ll_todo view so its click listener can be removed in unbind.
   */
  private View view2131886560;

  /**
   * Holds the rl_repairs_add view so its click listener can be removed in unbind.
   */
  private View view2131886429;

  /**
   * Holds the tv_toolbarRight view so its click listener can be removed in unbind.
   */
  private View view2131887342;

  public MarketPriceTabActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails with an exception naming the field when the id is missing from
    // source or the view has the wrong type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.v_line = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    View view;
    view = finder.findRequiredView(source, R.id.ll_todo, "field 'll_todo' and method 'onClick'");
    // ll_todo is declared as a plain View, so it is assigned without a cast.
    target.ll_todo = view;
    view2131886560 = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the clicked view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_do_all = finder.findRequiredViewAsType(source, R.id.tv_do_all, "field 'tv_do_all'", TextView.class);
    target.iv_pic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_repairs_add, "field 'rl_repairs_add' and method 'onClick'");
    target.rl_repairs_add = finder.castView(view, R.id.rl_repairs_add, "field 'rl_repairs_add'", RelativeLayout.class);
    view2131886429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    view2131887342 = view;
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
    // A second unbind finds target null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.v_line = null;
    target.ll_todo = null;
    target.tv_do_all = null;
    target.iv_pic = null;
    target.rl_repairs_add = null;
    target.tv_toolbarRight = null;
    target.tab_message = null;
    target.viewpager_message = null;

    // Listeners are detached through the stored views because the activity fields were just set to
    // null.
    view2131886560.setOnClickListener(null);
    view2131886560 = null;
    view2131886429.setOnClickListener(null);
    view2131886429 = null;
    view2131887342.setOnClickListener(null);
    view2131887342 = null;

    this.target = null;
  }
}
