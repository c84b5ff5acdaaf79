/*
 * Binds the repair-detail activity's views to its fields and clears them again on unbind. The
 * constructor looks up each view by resource id through the Finder, casts it to the field's type
 * and assigns it straight into the target. Three views (ll_do, tv_ok, tv_return) also get a click
 * listener that forwards to target.onClick, and each of these views is kept in a private field so
 * unbind can detach its listener. unbind may run only once, because it sets target to null and a
 * second call throws.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.StarBar;
import com.dratelix.rudez.npmarket.R;

/**
 * T is bounded by WorkRepairDescActivity so a subclass of the activity can reuse this binding; the
 * target's fields are assigned directly, so they cannot be private.
 */
public class WorkRepairDescActivity_ViewBinding<T extends WorkRepairDescActivity> implements Unbinder {
  /**
   * Null after unbind, and unbind uses that as its already-cleared flag.
   */
  protected T target;

  /**
   * Holds the ll_do view so unbind can remove its listener without a second lookup.
   */
  private View view2131886849;

  private View view2131886348;

  private View view2131886877;

  public WorkRepairDescActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The string names the field in the message that is reported when the view is missing or has
    // the wrong type.
    target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_tel = finder.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'tv_user_tel'", TextView.class);
    target.tv_user_dept = finder.findRequiredViewAsType(source, R.id.tv_user_dept, "field 'tv_user_dept'", TextView.class);
    target.tv_work_name = finder.findRequiredViewAsType(source, R.id.tv_work_name, "field 'tv_work_name'", TextView.class);
    target.tv_work_type = finder.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    target.tv_work_level = finder.findRequiredViewAsType(source, R.id.tv_work_level, "field 'tv_work_level'", TextView.class);
    target.tv_work_object = finder.findRequiredViewAsType(source, R.id.tv_work_object, "field 'tv_work_object'", TextView.class);
    target.tv_work_area = finder.findRequiredViewAsType(source, R.id.tv_work_area, "field 'tv_work_area'", TextView.class);
    // The untyped view is fetched first and then cast, because the same view is also needed for
    // the listener and for the retained field.
    View view = finder.findRequiredView(source, R.id.ll_do, "field 'll_do' and method 'onClick'");
    target.ll_do = finder.castView(view, R.id.ll_do, "field 'll_do'", LinearLayout.class);
    view2131886849 = view;
    // All three clickable views forward to the same target.onClick, so the activity has to tell
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131886348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'onClick'");
    target.tv_return = finder.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
    view2131886877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.rv_list_desc = finder.findRequiredViewAsType(source, R.id.rv_list_desc, "field 'rv_list_desc'", RecyclerView.class);
    target.rv_list_flow = finder.findRequiredViewAsType(source, R.id.rv_list_flow, "field 'rv_list_flow'", RecyclerView.class);
    target.cl_app = finder.findRequiredViewAsType(source, R.id.cl_app, "field 'cl_app'", LinearLayout.class);
    target.tv_app_user = finder.findRequiredViewAsType(source, R.id.tv_app_user, "field 'tv_app_user'", TextView.class);
    target.tv_app_user_sim = finder.findRequiredViewAsType(source, R.id.tv_app_user_sim, "field 'tv_app_user_sim'", TextView.class);
    target.tv_app_time = finder.findRequiredViewAsType(source, R.id.tv_app_time, "field 'tv_app_time'", TextView.class);
    target.tv_app_desc = finder.findRequiredViewAsType(source, R.id.tv_app_desc, "field 'tv_app_desc'", TextView.class);
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", StarBar.class);
    target.mgv_pic_view = finder.findRequiredViewAsType(source, R.id.mgv_pic_view, "field 'mgv_pic_view'", MyGridView.class);
    // v_more and view_remark are bound as plain View, with no cast.
    target.v_more = finder.findRequiredView(source, R.id.v_more, "field 'v_more'");
    target.tv_remark_name = finder.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tv_remark_name'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.view_remark = finder.findRequiredView(source, R.id.view_remark, "field 'view_remark'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_user_name = null;
    target.tv_user_tel = null;
    target.tv_user_dept = null;
    target.tv_work_name = null;
    target.tv_work_type = null;
    target.tv_work_level = null;
    target.tv_work_object = null;
    target.tv_work_area = null;
    target.ll_do = null;
    target.tv_ok = null;
    target.tv_return = null;
    target.view_toolbar = null;
    target.rv_list_desc = null;
    target.rv_list_flow = null;
    target.cl_app = null;
    target.tv_app_user = null;
    target.tv_app_user_sim = null;
    target.tv_app_time = null;
    target.tv_app_desc = null;
    target.ratingBar = null;
    target.mgv_pic_view = null;
    target.v_more = null;
    target.tv_remark_name = null;
    target.tv_remark = null;
    target.view_remark = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    view2131886849.setOnClickListener(null);
    view2131886849 = null;
    view2131886348.setOnClickListener(null);
    view2131886348 = null;
    view2131886877.setOnClickListener(null);
    view2131886877 = null;

    this.target = null;
  }
}
