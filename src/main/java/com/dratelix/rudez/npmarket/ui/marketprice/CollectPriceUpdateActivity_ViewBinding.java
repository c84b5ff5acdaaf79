/*
 * Binds CollectPriceUpdateActivity's view fields from a Finder source and routes clicks on the
 * save label and on the goods, shop and area texts to the activity's onClick. The constructor
 * looks up each id, casts it and keeps the four clickable views so that unbind can detach their
 * listeners. unbind nulls every bound field and may be called only once.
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

public class CollectPriceUpdateActivity_ViewBinding<T extends CollectPriceUpdateActivity> implements Unbinder {
  protected T target;

  private View view2131887342;

  private View view2131886430;

  private View view2131886393;

  private View view2131886431;

  /**
   * Each required lookup fails with the given description when the source lacks that id or holds a
   * view of another type, so a layout mismatch shows up at bind time.
   */
  public CollectPriceUpdateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    // Kept so that unbind can remove this listener.
    view2131887342 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goodsName, "field 'tv_goodsName' and method 'onClick'");
    target.tv_goodsName = finder.castView(view, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    view2131886430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_merchantName, "field 'tv_merchantName' and method 'onClick'");
    target.tv_merchantName = finder.castView(view, R.id.tv_merchantName, "field 'tv_merchantName'", TextView.class);
    view2131886393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_areaName, "field 'tv_areaName' and method 'onClick'");
    target.tv_areaName = finder.castView(view, R.id.tv_areaName, "field 'tv_areaName'", TextView.class);
    view2131886431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's view fields are null, which its event handlers check
    // for.
    target.toolbar = null;
    target.v_top = null;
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

    // Detaching the listeners stops late clicks from reaching onClick on the unbound target.
    view2131887342.setOnClickListener(null);
    view2131887342 = null;
    view2131886430.setOnClickListener(null);
    view2131886430 = null;
    view2131886393.setOnClickListener(null);
    view2131886393 = null;
    view2131886431.setOnClickListener(null);
    view2131886431 = null;

    this.target = null;
  }
}
