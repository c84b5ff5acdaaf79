/*
 * Fills the add screen's toolbar, submit button and three input fields by resource id and routes
 * taps on tv_ok to the activity's onClick, which then runs addData. unbind nulls the fields,
 * detaches the listener and drops the target.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class RelationStallHardwareConfigAddActivity_ViewBinding<T extends RelationStallHardwareConfigAddActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener after the target's field has been cleared.
   */
  private View tvOkView;

  public RelationStallHardwareConfigAddActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    View view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // Debouncing keeps a quick double tap from calling addData twice and inserting the same row
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_count = finder.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.et_area = finder.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbind has cleared target, any further call throws here instead of acting on released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_ok = null;
    target.et_name = null;
    target.et_count = null;
    target.et_area = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
