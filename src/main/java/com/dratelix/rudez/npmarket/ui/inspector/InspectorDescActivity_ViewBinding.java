/*
 * Connects InspectorDescActivity's annotated fields to views from the activity's layout. The
 * constructor looks up each view by id and stores it in its field. It also attaches a debouncing
 * click listener to tv_ok that forwards the click to the activity's onClick. unbind must be called
 * at most once; it clears every field and the listener so the activity no longer holds the views.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class InspectorDescActivity_ViewBinding<T extends InspectorDescActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set on tv_ok.
   */
  private View view2131886348;

  /**
   * findRequiredViewAsType fails if a view is missing from the layout or has the wrong type,
   * naming the field in its message.
   */
  public InspectorDescActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_report_type = finder.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tv_report_type'", TextView.class);
    target.tv_report_point = finder.findRequiredViewAsType(source, R.id.tv_report_point, "field 'tv_report_point'", TextView.class);
    target.tv_car = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_car_type = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_driver = finder.findRequiredViewAsType(source, R.id.tv_driver, "field 'tv_driver'", TextView.class);
    target.tv_driver_phone = finder.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tv_driver_phone'", TextView.class);
    target.tv_enter_time = finder.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'tv_enter_time'", TextView.class);
    target.tv_report_time = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tv_report_time'", TextView.class);
    target.tv_good_no = finder.findRequiredViewAsType(source, R.id.tv_good_no, "field 'tv_good_no'", TextView.class);
    target.tv_sum = finder.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.mgv_pic_view = finder.findRequiredViewAsType(source, R.id.mgv_pic_view, "field 'mgv_pic_view'", MyGridView.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.ll_history = finder.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.rv_history = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.ll_check_history = finder.findRequiredViewAsType(source, R.id.ll_check_history, "field 'll_check_history'", LinearLayout.class);
    target.rv_check_history = finder.findRequiredViewAsType(source, R.id.rv_check_history, "field 'rv_check_history'", RecyclerView.class);
    // tv_ok is fetched as a plain View first so one reference serves both the field cast and the
    // listener.
    view2131886348 = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view2131886348, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    ((View) view2131886348).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_report_type = null;
    target.tv_report_point = null;
    target.tv_car = null;
    target.tv_car_type = null;
    target.tv_driver = null;
    target.tv_driver_phone = null;
    target.tv_enter_time = null;
    target.tv_report_time = null;
    target.tv_good_no = null;
    target.tv_sum = null;
    target.view_toolbar = null;
    target.mgv_pic_view = null;
    target.rv_list = null;
    target.ll_history = null;
    target.rv_history = null;
    target.ll_check_history = null;
    target.rv_check_history = null;
    target.tv_ok = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131886348.setOnClickListener(null);
    view2131886348 = null;

    this.target = null;
  }
}
