/*
 * Binds the views of a CollectPriceActivity's layout onto its fields: toolbar, goods, merchant and
 * area labels, three unit labels, three price inputs and a picture list. Four of the labels also
 * get a debounced click listener that forwards to the target's onClick. Each lookup goes through
 * the Finder by resource id and fails if the view is absent. unbind reverses all of it once: it
 * nulls the thirteen target fields, detaches the four listeners and forgets the target.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class CollectPriceActivity_ViewBinding<T extends CollectPriceActivity> implements Unbinder {
  protected T target;

  /**
   * These four keep the clickable views so unbind can take their listeners off; the same objects
   * also sit in the target's TextView fields.
   */
  private View toolbarRightView;

  private View goodsNameView;

  private View merchantNameView;

  private View areaNameView;

  /**
   * The single local view is reused: each clickable view is stored in its private field and given
   * its listener before the next findRequiredView overwrites it.
   */
  public CollectPriceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and onClick, since this one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    toolbarRightView = view;
    // All four listeners send the tapped view to the same target.onClick; the debounce keeps rapid
    // repeated taps from each reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goodsName, "field 'tv_goodsName' and method 'onClick'");
    target.tv_goodsName = finder.castView(view, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    goodsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_merchantName, "field 'tv_merchantName' and method 'onClick'");
    target.tv_merchantName = finder.castView(view, R.id.tv_merchantName, "field 'tv_merchantName'", TextView.class);
    merchantNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_areaName, "field 'tv_areaName' and method 'onClick'");
    target.tv_areaName = finder.castView(view, R.id.tv_areaName, "field 'tv_areaName'", TextView.class);
    areaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining seven views get no listener, so they need no private field and are only nulled
    // on the target in unbind.
    target.tv_unit_high = finder.findRequiredViewAsType(source, R.id.tv_unit_high, "field 'tv_unit_high'", TextView.class);
    target.tv_unit_mid = finder.findRequiredViewAsType(source, R.id.tv_unit_mid, "field 'tv_unit_mid'", TextView.class);
    target.tv_unit_low = finder.findRequiredViewAsType(source, R.id.tv_unit_low, "field 'tv_unit_low'", TextView.class);
    target.et_hightPrice = finder.findRequiredViewAsType(source, R.id.et_hightPrice, "field 'et_hightPrice'", EditText.class);
    target.et_middlePrice = finder.findRequiredViewAsType(source, R.id.et_middlePrice, "field 'et_middlePrice'", EditText.class);
    target.et_lowPrice = finder.findRequiredViewAsType(source, R.id.et_lowPrice, "field 'et_lowPrice'", EditText.class);
    target.rv_pic = finder.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_top = null;
    target.toolbar = null;
    target.tv_toolbarRight = null;
    target.tv_goodsName = null;
    target.tv_merchantName = null;
    target.tv_areaName = null;
    target.tv_unit_high = null;
    target.tv_unit_mid = null;
    target.tv_unit_low = null;
    target.et_hightPrice = null;
    target.et_middlePrice = null;
    target.et_lowPrice = null;
    target.rv_pic = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable after unbind.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    goodsNameView.setOnClickListener(null);
    goodsNameView = null;
    merchantNameView.setOnClickListener(null);
    merchantNameView = null;
    areaNameView.setOnClickListener(null);
    areaNameView = null;

    // Clearing target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
