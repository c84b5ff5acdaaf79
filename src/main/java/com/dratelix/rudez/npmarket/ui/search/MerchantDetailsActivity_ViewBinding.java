/*
 * Binds a MerchantDetailsActivity's two lists, scroll container, text fields and back button to
 * views found by id in the source. The lookups run in the constructor and each is required, so a
 * missing id or a wrong view type fails there. Back-button clicks pass through a debouncing
 * listener to target.onClick. unbind nulls every field, detaches that listener and rejects a
 * repeat call.
 */
package com.dratelix.rudez.npmarket.ui.search;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class MerchantDetailsActivity_ViewBinding<T extends com.dratelix.rudez.npmarket.ui.search.MerchantDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is the only one that gets a listener, so it alone is stored here for unbind to
   * detach.
   */
  private View img_backView;

  public MerchantDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rv_booth = finder.findRequiredViewAsType(source, R.id.rv_booth, "field 'rv_booth'", RecyclerView.class);
    target.rv_stock = finder.findRequiredViewAsType(source, R.id.rv_stock, "field 'rv_stock'", RecyclerView.class);
    target.view_scroll = finder.findRequiredViewAsType(source, R.id.view_scroll, "field 'view_scroll'", NestedScrollView.class);
    target.tv_shopName = finder.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    target.tv_merchantType = finder.findRequiredViewAsType(source, R.id.tv_merchantType, "field 'tv_merchantType'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call finds target null and throws instead of touching img_backView, which the first
    // call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_booth = null;
    target.rv_stock = null;
    target.view_scroll = null;
    target.tv_shopName = null;
    target.tv_merchantType = null;
    target.tv_name = null;
    target.img_back = null;
    target.tv_goodsName = null;

    img_backView.setOnClickListener(null);
    img_backView = null;

    this.target = null;
  }
}
