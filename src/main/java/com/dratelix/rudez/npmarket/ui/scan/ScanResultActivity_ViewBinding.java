/*
 * Assigns each of ScanResultActivity's ten @BindView fields from source, and unbind nulls them
 * again. No listeners are attached here, because the activity sets its own button listeners after
 * binding.
 */
package com.dratelix.rudez.npmarket.ui.scan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

// Generated code from Butter Knife. Do not modify!
public class ScanResultActivity_ViewBinding<T extends ScanResultActivity> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType throws when its id is absent from the inflated layout or the view
   * is not of the given class, and the quoted string names the field in the error. The layout
   * therefore has to contain all ten ids.
   */
  public ScanResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_name_value = finder.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tv_name_value'", TextView.class);
    target.tv_device_type = finder.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tv_device_type'", TextView.class);
    target.tv_device_num = finder.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tv_device_num'", TextView.class);
    target.tv_address_value = finder.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tv_address_value'", TextView.class);
    target.tv_device_depart = finder.findRequiredViewAsType(source, R.id.tv_device_depart, "field 'tv_device_depart'", TextView.class);
    target.tv_device_area = finder.findRequiredViewAsType(source, R.id.tv_device_area, "field 'tv_device_area'", TextView.class);
    target.bt_repair = finder.findRequiredViewAsType(source, R.id.bt_repair, "field 'bt_repair'", Button.class);
    target.bt_polling = finder.findRequiredViewAsType(source, R.id.bt_polling, "field 'bt_polling'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.rv_list = null;
    target.tv_name_value = null;
    target.tv_device_type = null;
    target.tv_device_num = null;
    target.tv_address_value = null;
    target.tv_device_depart = null;
    target.tv_device_area = null;
    target.bt_repair = null;
    target.bt_polling = null;

    // Dropping the reference stops the binding from holding the activity and marks the bindings as
    // cleared.
    this.target = null;
  }
}
