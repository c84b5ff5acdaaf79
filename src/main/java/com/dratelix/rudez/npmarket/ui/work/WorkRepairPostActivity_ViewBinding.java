/*
 * Fills WorkRepairPostActivity's view fields with the views found in the given source by resource
 * id, and sends clicks on tv_ok, tv_person, tv_dept and ll_type to the activity's single onClick.
 * The constructor does every lookup up front, so a layout lacking any of these ids makes Butter
 * Knife throw while binding. unbind undoes that work: it nulls the activity's fields, detaches the
 * four listeners and drops the target, which makes a second call throw.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class WorkRepairPostActivity_ViewBinding<T extends WorkRepairPostActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here as well as in the target's typed field, so unbind can still
   * reach it after nulling the target's fields and remove its listener.
   */
  private View tvOkView;

  private View tvPersonView;

  private View tvDeptView;

  private View llTypeView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public WorkRepairPostActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    View view;
    // The lookup returns a plain View that the listener is attached to, and castView then checks
    // its type for the typed field; the description string appears in the exception if the id is
    // absent.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // Butter Knife's debouncing listener drops a repeat tap that arrives before the previous click
    // has been handled, so onClick is not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same onClick, so the activity has to tell them apart by the
        // passed view's id.
        target.onClick(p0);
      }
    });
    target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onClick'");
    target.tv_person = finder.castView(view, R.id.tv_person, "field 'tv_person'", TextView.class);
    tvPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'tv_dept' and method 'onClick'");
    target.tv_dept = finder.castView(view, R.id.tv_dept, "field 'tv_dept'", TextView.class);
    tvDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.tv_work_object = finder.findRequiredViewAsType(source, R.id.tv_work_object, "field 'tv_work_object'", TextView.class);
    target.ll_transmit = finder.findRequiredViewAsType(source, R.id.ll_transmit, "field 'll_transmit'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onClick'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_user_type = finder.findRequiredViewAsType(source, R.id.ll_user_type, "field 'll_user_type'", LinearLayout.class);
    target.tv_user = finder.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind proceeds; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.view_toolbar = null;
    target.tv_ok = null;
    target.tv_type = null;
    target.tv_person = null;
    target.tv_dept = null;
    target.et_desc = null;
    target.tv_work_object = null;
    target.ll_transmit = null;
    target.ll_type = null;
    target.ll_user_type = null;
    target.tv_user = null;
    target.mgv_pic = null;

    // Clearing the listeners releases the anonymous objects that still hold the activity, even
    // though the target's fields are already null.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvPersonView.setOnClickListener(null);
    tvPersonView = null;
    tvDeptView.setOnClickListener(null);
    tvDeptView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;

    this.target = null;
  }
}
