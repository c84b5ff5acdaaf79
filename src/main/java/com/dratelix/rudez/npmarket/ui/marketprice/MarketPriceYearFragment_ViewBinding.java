/*
 * Looks up by resource id each view the year market-price fragment needs and stores it in that
 * fragment's fields, then clears those fields again on unbind. The constructor does all the
 * lookups, so the fields are usable once it returns. unbind() undoes that and may run only once
 * per instance. The caller creates the instance after the layout exists and calls unbind when the
 * views go away.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

/**
 * The type parameter lets one binding serve the fragment class and any subclass, because every
 * field it writes is declared on the fragment.
 */
public class MarketPriceYearFragment_ViewBinding<T extends MarketPriceYearFragment> implements Unbinder {
  protected T target;

  /**
   * source is the object the Finder searches, such as a root view or an activity. Each
   * findRequiredViewAsType call both finds and casts the view. The quoted field name only labels
   * the failure when an id is missing from the layout or has an unexpected type.
   */
  public MarketPriceYearFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_time = finder.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
    target.rv_marketPrice = finder.findRequiredViewAsType(source, R.id.rv_marketPrice, "field 'rv_marketPrice'", RecyclerView.class);
    target.tv_price_middle1 = finder.findRequiredViewAsType(source, R.id.tv_price_middle1, "field 'tv_price_middle1'", TextView.class);
    target.tv_price_middle2 = finder.findRequiredViewAsType(source, R.id.tv_price_middle2, "field 'tv_price_middle2'", TextView.class);
    target.tv_price_middle3 = finder.findRequiredViewAsType(source, R.id.tv_price_middle3, "field 'tv_price_middle3'", TextView.class);
    target.tv_price_middle4 = finder.findRequiredViewAsType(source, R.id.tv_price_middle4, "field 'tv_price_middle4'", TextView.class);
    target.tv_price_middle5 = finder.findRequiredViewAsType(source, R.id.tv_price_middle5, "field 'tv_price_middle5'", TextView.class);
    target.tv_price_middle6 = finder.findRequiredViewAsType(source, R.id.tv_price_middle6, "field 'tv_price_middle6'", TextView.class);
    target.tv_price_middle7 = finder.findRequiredViewAsType(source, R.id.tv_price_middle7, "field 'tv_price_middle7'", TextView.class);
    target.tv_price_thisWeek = finder.findRequiredViewAsType(source, R.id.tv_price_thisWeek, "field 'tv_price_thisWeek'", TextView.class);
    target.tv_price_lastWeek = finder.findRequiredViewAsType(source, R.id.tv_price_lastWeek, "field 'tv_price_lastWeek'", TextView.class);
  }

  /**
   * Nulls every field the constructor set so that the fragment holds no views after teardown.
   * Clearing target last makes a second call hit the guard below.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_time = null;
    target.tv_time = null;
    target.reFresh_layout = null;
    target.rv_marketPrice = null;
    target.tv_price_middle1 = null;
    target.tv_price_middle2 = null;
    target.tv_price_middle3 = null;
    target.tv_price_middle4 = null;
    target.tv_price_middle5 = null;
    target.tv_price_middle6 = null;
    target.tv_price_middle7 = null;
    target.tv_price_thisWeek = null;
    target.tv_price_lastWeek = null;

    this.target = null;
  }
}
