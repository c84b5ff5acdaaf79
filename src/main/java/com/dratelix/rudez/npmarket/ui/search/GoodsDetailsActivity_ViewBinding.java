/*
 * Fills a GoodsDetailsActivity's fields with views found by id in the source, and routes
 * back-button clicks to target.onClick. Every lookup is required, so a layout that lacks any of
 * these ids or holds a wrong view type stops binding in the constructor. unbind clears each field
 * and the listener once; a second call throws.
 */
package com.dratelix.rudez.npmarket.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class GoodsDetailsActivity_ViewBinding<T extends com.dratelix.rudez.npmarket.ui.search.GoodsDetailsActivity> implements Unbinder {
  protected T target;

  private View img_backView;

  public GoodsDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Fetched as an untyped View so the same reference can be cast for the field and also kept for
    // detaching its listener.
    View view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    img_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_goodsName = finder.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_nikeName = finder.findRequiredViewAsType(source, R.id.tv_nikeName, "field 'tv_nikeName'", TextView.class);
    target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_merchantName = finder.findRequiredViewAsType(source, R.id.tv_merchantName, "field 'tv_merchantName'", TextView.class);
    target.tv_shopName = finder.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.tv_goodsName = null;
    target.tv_nikeName = null;
    target.tv_type = null;
    target.tv_price = null;
    target.tv_merchantName = null;
    target.tv_shopName = null;

    // Removing the listener drops its captured reference to target, so the back view no longer
    // keeps the activity reachable.
    img_backView.setOnClickListener(null);
    img_backView = null;

    this.target = null;
  }
}
