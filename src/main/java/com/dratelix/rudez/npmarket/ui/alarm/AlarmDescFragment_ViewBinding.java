/*
 * Binds every view field of an AlarmDescFragment in its constructor and wires four clickable views
 * to the fragment's onClick. Each lookup is a required one. The description string names the field
 * in the error raised when a view is missing from the source. Each clickable view is kept in its
 * own field, so unbind can detach its listener. unbind nulls all of the target's view fields,
 * detaches those listeners, and then drops the target. The binding can therefore be cleared only
 * once.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class AlarmDescFragment_ViewBinding<T extends AlarmDescFragment> implements Unbinder {
  /**
   * Set to null by unbind; a later unbind finds null here and throws.
   */
  protected T target;

  /**
   * These four fields keep the clickable views, so unbind can remove the listeners it set.
   */
  private View view2131886348;

  private View view2131886999;

  private View view2131887000;

  private View view2131887001;

  public AlarmDescFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_state = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_deviceName = finder.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tv_deviceName'", TextView.class);
    target.tv_code = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_alarm_type = finder.findRequiredViewAsType(source, R.id.tv_alarm_type, "field 'tv_alarm_type'", TextView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_alarm_value = finder.findRequiredViewAsType(source, R.id.tv_alarm_value, "field 'tv_alarm_value'", TextView.class);
    target.tv_alarm_set_value = finder.findRequiredViewAsType(source, R.id.tv_alarm_set_value, "field 'tv_alarm_set_value'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_last_time = finder.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tv_last_time'", TextView.class);
    // The view is looked up and cast in two steps because the uncast view is also needed to attach
    // the click listener.
    View view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131886348 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to target.onClick,
    // where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_msg is bound without a listener; it only toggles visibility in the fragment.
    target.ll_msg = finder.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_handle_work, "field 'tv_handle_work' and method 'onClick'");
    target.tv_handle_work = finder.castView(view, R.id.tv_handle_work, "field 'tv_handle_work'", TextView.class);
    view2131886999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_handle_alarm, "field 'tv_handle_alarm' and method 'onClick'");
    target.tv_handle_alarm = finder.castView(view, R.id.tv_handle_alarm, "field 'tv_handle_alarm'", TextView.class);
    view2131887000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_handle_finish, "field 'tv_handle_finish' and method 'onClick'");
    target.tv_handle_finish = finder.castView(view, R.id.tv_handle_finish, "field 'tv_handle_finish'", TextView.class);
    view2131887001 = view;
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
    // A second unbind on the same binding fails here instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.tv_state = null;
    target.tv_name = null;
    target.tv_deviceName = null;
    target.tv_code = null;
    target.tv_area = null;
    target.tv_address = null;
    target.tv_level = null;
    target.tv_alarm_type = null;
    target.tv_desc = null;
    target.tv_alarm_value = null;
    target.tv_alarm_set_value = null;
    target.tv_time = null;
    target.tv_count = null;
    target.tv_last_time = null;
    target.tv_ok = null;
    target.ll_msg = null;
    target.tv_handle_work = null;
    target.tv_handle_alarm = null;
    target.tv_handle_finish = null;

    // Each listener captures target, so detaching them keeps the views from holding the fragment
    // after unbinding.
    view2131886348.setOnClickListener(null);
    view2131886348 = null;
    view2131886999.setOnClickListener(null);
    view2131886999 = null;
    view2131887000.setOnClickListener(null);
    view2131887000 = null;
    view2131887001.setOnClickListener(null);
    view2131887001 = null;

    // Clearing target last makes any later unbind call throw at the guard above.
    this.target = null;
  }
}
