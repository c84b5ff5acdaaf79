/*
 * Binds the activity's annotated fields to views found through a ButterKnife Finder and routes
 * tv_ok's clicks to onClick, and unbind() undoes all of it. The constructor does every lookup at
 * once, so the layout must already be in place, and unbind() may run only once.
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

public class InspectorCheckDescActivity_ViewBinding<T extends InspectorCheckDescActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value here marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Kept separately because unbind() nulls target.tv_ok but still has to remove the click listener
   * from that same view.
   */
  private View tvOkView;

  public InspectorCheckDescActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type, instead of leaving the field null.
    target.tv_report_type = finder.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tv_report_type'", TextView.class);
    target.tv_report_point = finder.findRequiredViewAsType(source, R.id.tv_report_point, "field 'tv_report_point'", TextView.class);
    target.tv_car = finder.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_car_type = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_driver = finder.findRequiredViewAsType(source, R.id.tv_driver, "field 'tv_driver'", TextView.class);
    target.tv_driver_phone = finder.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tv_driver_phone'", TextView.class);
    target.tv_enter_time = finder.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'tv_enter_time'", TextView.class);
    target.tv_report_time = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tv_report_time'", TextView.class);
    target.tv_good_no = finder.findRequiredViewAsType(source, R.id.tv_good_no, "field 'tv_good_no'", TextView.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.mgv_pic_view = finder.findRequiredViewAsType(source, R.id.mgv_pic_view, "field 'mgv_pic_view'", MyGridView.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.ll_history = finder.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.rv_history = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.ll_check_history = finder.findRequiredViewAsType(source, R.id.ll_check_history, "field 'll_check_history'", LinearLayout.class);
    target.rv_check_history = finder.findRequiredViewAsType(source, R.id.rv_check_history, "field 'rv_check_history'", RecyclerView.class);
    View view;
    // tv_ok is looked up once as a plain View and then cast, so the same instance receives both
    // the field and the listener.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's references to every bound view.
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
    target.ll_history = null;
    target.rv_history = null;
    target.ll_check_history = null;
    target.rv_check_history = null;
    target.tv_ok = null;

    // Detaching the listener removes the view's reference back to target through the click
    // callback.
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
