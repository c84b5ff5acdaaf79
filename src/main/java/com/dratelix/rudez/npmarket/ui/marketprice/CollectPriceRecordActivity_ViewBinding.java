/*
 * Finds each required view of the price-record screen in source and stores it in the activity's
 * fields, then clears them again in unbind. The constructor also routes clicks on the menu image
 * to target.onClick, and keeps that view in imgMenuView so unbind can remove the listener. Call
 * unbind at most once: a second call finds target null and throws.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

public class CollectPriceRecordActivity_ViewBinding<T extends CollectPriceRecordActivity> implements Unbinder {
  protected T target;

  private View imgMenuView;

  public CollectPriceRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails at bind time if the id is absent, and the quoted text names the
    // field in that error.
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_toolbarRight = finder.findRequiredViewAsType(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    View view;
    // The view is looked up once as a plain View, so the same instance serves the ImageView field,
    // the listener and imgMenuView.
    view = finder.findRequiredView(source, R.id.img_menu, "field 'img_menu' and method 'onClick'");
    target.img_menu = finder.castView(view, R.id.img_menu, "field 'img_menu'", ImageView.class);
    imgMenuView = view;
    // The debouncing listener drops rapid repeat taps, so onClick gets one event per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_time = finder.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.rv_price_record = finder.findRequiredViewAsType(source, R.id.rv_price_record, "field 'rv_price_record'", RecyclerView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_top = null;
    target.toolbar = null;
    target.tv_toolbarRight = null;
    target.et_search = null;
    target.img_menu = null;
    target.ll_time = null;
    target.rv_price_record = null;
    target.tv_time = null;

    // This drops the anonymous listener, which holds target, so the view no longer keeps the
    // activity reachable.
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;

    this.target = null;
  }
}
