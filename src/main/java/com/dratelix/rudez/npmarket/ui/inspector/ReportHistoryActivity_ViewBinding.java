/*
 * Fills ReportHistoryActivity's twelve view fields from the source by view id and nulls them on
 * unbind, so the activity holds no view references after unbinding.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class ReportHistoryActivity_ViewBinding<T extends ReportHistoryActivity> implements Unbinder {
  protected T target;

  public ReportHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    // target is kept so that unbind can later reach the same activity.
    this.target = target;

    // Every lookup is required. If the layout lacks any of these ids, or a view has a different
    // type, binding fails with a message naming the field.
    target.tv_report_type = finder.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tv_report_type'", TextView.class);
    target.tv_report_point = finder.findRequiredViewAsType(source, R.id.tv_report_point, "field 'tv_report_point'", TextView.class);
    target.tv_car = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_car_type = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_driver = finder.findRequiredViewAsType(source, R.id.tv_driver, "field 'tv_driver'", TextView.class);
    target.tv_driver_phone = finder.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tv_driver_phone'", TextView.class);
    target.tv_enter_time = finder.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'tv_enter_time'", TextView.class);
    target.tv_report_time = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tv_report_time'", TextView.class);
    target.tv_good_no = finder.findRequiredViewAsType(source, R.id.tv_good_no, "field 'tv_good_no'", TextView.class);
    // The toolbar, picture grid and goods list are looked up the same way. Their order among the
    // lookups does not matter, since each one sets a separate field.
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.mgv_pic_view = finder.findRequiredViewAsType(source, R.id.mgv_pic_view, "field 'mgv_pic_view'", MyGridView.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views.
    target.tv_report_type = null;
    target.tv_report_point = null;
    target.tv_car = null;
    target.tv_car_type = null;
    target.tv_driver = null;
    target.tv_driver_phone = null;
    target.tv_enter_time = null;
    target.tv_report_time = null;
    target.tv_good_no = null;
    target.view_toolbar = null;
    target.mgv_pic_view = null;
    target.rv_list = null;

    // Clearing target marks this binding as used up.
    this.target = null;
  }
}
