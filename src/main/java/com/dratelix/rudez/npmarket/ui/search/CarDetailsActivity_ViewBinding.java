/*
 * Wires a CarDetailsActivity's list, scroll, text and image fields to views found by id in the
 * source. All the lookups run in the constructor and each one is required, so a missing id or a
 * wrong view type makes binding fail there. The phone and back views also get debouncing click
 * listeners, and both forward to the same target.onClick with the clicked view passed along.
 * unbind clears each field, detaches both listeners and accepts only one call.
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

public class CarDetailsActivity_ViewBinding<T extends com.dratelix.rudez.npmarket.ui.search.CarDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener; unbind nulls the target's tv_tel field before that, so
   * this is the handle it still holds.
   */
  private View tv_telView;

  private View img_backView;

  public CarDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rv_carInOut = finder.findRequiredViewAsType(source, R.id.rv_carInOut, "field 'rv_carInOut'", RecyclerView.class);
    target.view_scroll = finder.findRequiredViewAsType(source, R.id.view_scroll, "field 'view_scroll'", NestedScrollView.class);
    target.tv_carNum = finder.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tv_carNum'", TextView.class);
    target.tv_cardType = finder.findRequiredViewAsType(source, R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
    target.tv_carType = finder.findRequiredViewAsType(source, R.id.tv_carType, "field 'tv_carType'", TextView.class);
    target.tv_carOwnerName = finder.findRequiredViewAsType(source, R.id.tv_carOwnerName, "field 'tv_carOwnerName'", TextView.class);
    View view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel' and method 'onClick'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    tv_telView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_merchantName = finder.findRequiredViewAsType(source, R.id.tv_merchantName, "field 'tv_merchantName'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    img_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_booth = finder.findRequiredViewAsType(source, R.id.tv_booth, "field 'tv_booth'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find tv_telView already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_carInOut = null;
    target.view_scroll = null;
    target.tv_carNum = null;
    target.tv_cardType = null;
    target.tv_carType = null;
    target.tv_carOwnerName = null;
    target.tv_tel = null;
    target.tv_merchantName = null;
    target.img_back = null;
    target.tv_booth = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable.
    tv_telView.setOnClickListener(null);
    tv_telView = null;
    img_backView.setOnClickListener(null);
    img_backView = null;

    this.target = null;
  }
}
