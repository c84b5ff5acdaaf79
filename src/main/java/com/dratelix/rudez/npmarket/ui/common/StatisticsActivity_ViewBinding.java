/*
 * Binds the statistics screen's views onto a StatisticsActivity and later releases them. The
 * constructor looks up each view by resource id inside the given source through the Finder and
 * assigns it to the matching field on the target. unbind then sets those same fields back to null
 * and drops the reference to the target. The two steps must run in that order, with unbind called
 * at most once; a second call throws. Every lookup is a required one, so a layout that lacks any
 * of these ids fails while the binding is being built. No field is ever left silently null.
 */
package com.dratelix.rudez.npmarket.ui.common;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.BarChart;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.ExtendedHorizontalScrollView;

/**
 * The type parameter lets a subclass of StatisticsActivity be bound with its own type, while only
 * the fields declared on StatisticsActivity are touched.
 */
public class StatisticsActivity_ViewBinding<T extends StatisticsActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It is set to null by unbind, and that null is
   * also the sign that the bindings have already been cleared.
   */
  protected T target;

  /**
   * Source is the object the views are searched in, and finder decides how that search is done.
   * The quoted text with each id names the field, so a failed lookup reports which field it was
   * for.
   */
  public StatisticsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each call also casts the view to the given class, so a view of another type under this id
    // fails here.
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.ll_type = finder.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.hs_type = finder.findRequiredViewAsType(source, R.id.hs_type, "field 'hs_type'", ExtendedHorizontalScrollView.class);
    // The field name and the resource id differ here (sl against scroll_layout), so renaming
    // either one means editing this line.
    target.sl = finder.findRequiredViewAsType(source, R.id.scroll_layout, "field 'sl'", ScrollView.class);
    target.tv_jrjc_car = finder.findRequiredViewAsType(source, R.id.tv_jrjc_car, "field 'tv_jrjc_car'", TextView.class);
    target.tv_zrjc_car = finder.findRequiredViewAsType(source, R.id.tv_zrjc_car, "field 'tv_zrjc_car'", TextView.class);
    target.tv_jrwdk = finder.findRequiredViewAsType(source, R.id.tv_jrwdk, "field 'tv_jrwdk'", TextView.class);
    target.tv_jrydk = finder.findRequiredViewAsType(source, R.id.tv_jrydk, "field 'tv_jrydk'", TextView.class);
    target.tv_jrzc_person = finder.findRequiredViewAsType(source, R.id.tv_jrzc_person, "field 'tv_jrzc_person'", TextView.class);
    target.tv_jryc_person = finder.findRequiredViewAsType(source, R.id.tv_jryc_person, "field 'tv_jryc_person'", TextView.class);
    target.tv_zcyrs = finder.findRequiredViewAsType(source, R.id.tv_zcyrs, "field 'tv_zcyrs'", TextView.class);
    target.tv_dpqrs = finder.findRequiredViewAsType(source, R.id.tv_dpqrs, "field 'tv_dpqrs'", TextView.class);
    target.tv_zcrc = finder.findRequiredViewAsType(source, R.id.tv_zcrc, "field 'tv_zcrc'", TextView.class);
    target.tv_ycrc = finder.findRequiredViewAsType(source, R.id.tv_ycrc, "field 'tv_ycrc'", TextView.class);
    target.tv_sbwcl = finder.findRequiredViewAsType(source, R.id.tv_sbwcl, "field 'tv_sbwcl'", TextView.class);
    // The field tv_jrlhpc is filled from the id tv_jrlh, not from an id of the same name.
    target.tv_jrlhpc = finder.findRequiredViewAsType(source, R.id.tv_jrlh, "field 'tv_jrlhpc'", TextView.class);
    target.tv_jrzl = finder.findRequiredViewAsType(source, R.id.tv_jrzl, "field 'tv_jrzl'", TextView.class);
    target.tv_ljpc = finder.findRequiredViewAsType(source, R.id.tv_ljpc, "field 'tv_ljpc'", TextView.class);
    target.tv_ljzl = finder.findRequiredViewAsType(source, R.id.tv_ljzl, "field 'tv_ljzl'", TextView.class);
    target.tv_jrxs = finder.findRequiredViewAsType(source, R.id.tv_jrxs, "field 'tv_jrxs'", TextView.class);
    target.tv_zrxs = finder.findRequiredViewAsType(source, R.id.tv_zrxs, "field 'tv_zrxs'", TextView.class);
    target.tv_zrxsd = finder.findRequiredViewAsType(source, R.id.tv_zrxsd, "field 'tv_zrxsd'", TextView.class);
    target.tv_zrfgl = finder.findRequiredViewAsType(source, R.id.tv_zrfgl, "field 'tv_zrfgl'", TextView.class);
    target.tv_ljxs = finder.findRequiredViewAsType(source, R.id.tv_ljxs, "field 'tv_ljxs'", TextView.class);
    target.tv_bzjc = finder.findRequiredViewAsType(source, R.id.tv_bzjc, "field 'tv_bzjc'", TextView.class);
    target.tv_bzyangx = finder.findRequiredViewAsType(source, R.id.tv_bzyangx, "field 'tv_bzyangx'", TextView.class);
    target.tv_bzyinx = finder.findRequiredViewAsType(source, R.id.tv_bzyinx, "field 'tv_bzyinx'", TextView.class);
    target.tv_ljrc = finder.findRequiredViewAsType(source, R.id.tv_ljrc, "field 'tv_ljrc'", TextView.class);
    target.tv_ljyangx = finder.findRequiredViewAsType(source, R.id.tv_ljyangx, "field 'tv_ljyangx'", TextView.class);
    target.tv_ljyinx = finder.findRequiredViewAsType(source, R.id.tv_ljyinx, "field 'tv_ljyinx'", TextView.class);
    target.tv_wwc = finder.findRequiredViewAsType(source, R.id.tv_wwc, "field 'tv_wwc'", TextView.class);
    target.tv_ywc = finder.findRequiredViewAsType(source, R.id.tv_ywc, "field 'tv_ywc'", TextView.class);
    target.tv_wcjd = finder.findRequiredViewAsType(source, R.id.tv_wcjd, "field 'tv_wcjd'", TextView.class);
    target.tv_ljjz = finder.findRequiredViewAsType(source, R.id.tv_ljjz, "field 'tv_ljjz'", TextView.class);
    // The seven item containers are looked up one by one, each with its own id from ll_item1
    // through ll_item7.
    target.ll_item1 = finder.findRequiredViewAsType(source, R.id.ll_item1, "field 'll_item1'", LinearLayout.class);
    target.ll_item2 = finder.findRequiredViewAsType(source, R.id.ll_item2, "field 'll_item2'", LinearLayout.class);
    target.ll_item3 = finder.findRequiredViewAsType(source, R.id.ll_item3, "field 'll_item3'", LinearLayout.class);
    target.ll_item4 = finder.findRequiredViewAsType(source, R.id.ll_item4, "field 'll_item4'", LinearLayout.class);
    target.ll_item5 = finder.findRequiredViewAsType(source, R.id.ll_item5, "field 'll_item5'", LinearLayout.class);
    target.ll_item6 = finder.findRequiredViewAsType(source, R.id.ll_item6, "field 'll_item6'", LinearLayout.class);
    target.ll_item7 = finder.findRequiredViewAsType(source, R.id.ll_item7, "field 'll_item7'", LinearLayout.class);
    // The chart is an MPAndroidChart BarChart found under the bar_chart id.
    target.mBarChart = finder.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the lines below can still reach the activity after
    // the field has been cleared.
    T target = this.target;
    // A repeated unbind throws instead of passing silently. Callers must therefore pair each
    // binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's hold on the destroyed views. Any use of these
    // fields after unbind ends in a NullPointerException.
    target.view_toolbar = null;
    target.ll_type = null;
    target.hs_type = null;
    target.sl = null;
    target.tv_jrjc_car = null;
    target.tv_zrjc_car = null;
    target.tv_jrwdk = null;
    target.tv_jrydk = null;
    target.tv_jrzc_person = null;
    target.tv_jryc_person = null;
    target.tv_zcyrs = null;
    target.tv_dpqrs = null;
    target.tv_zcrc = null;
    target.tv_ycrc = null;
    target.tv_sbwcl = null;
    target.tv_jrlhpc = null;
    target.tv_jrzl = null;
    target.tv_ljpc = null;
    target.tv_ljzl = null;
    target.tv_jrxs = null;
    target.tv_zrxs = null;
    target.tv_zrxsd = null;
    target.tv_zrfgl = null;
    target.tv_ljxs = null;
    target.tv_bzjc = null;
    target.tv_bzyangx = null;
    target.tv_bzyinx = null;
    target.tv_ljrc = null;
    target.tv_ljyangx = null;
    target.tv_ljyinx = null;
    target.tv_wwc = null;
    target.tv_ywc = null;
    target.tv_wcjd = null;
    target.tv_ljjz = null;
    target.ll_item1 = null;
    target.ll_item2 = null;
    target.ll_item3 = null;
    target.ll_item4 = null;
    target.ll_item5 = null;
    target.ll_item6 = null;
    target.ll_item7 = null;
    target.mBarChart = null;
  }
}
