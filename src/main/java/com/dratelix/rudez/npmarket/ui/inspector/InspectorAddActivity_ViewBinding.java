/*
 * Connects InspectorAddActivity to its layout for Butter Knife. It finds each view the activity's
 * @BindView fields need and stores it in that field. It also attaches debounced click listeners
 * that forward to the activity's onClick. unbind reverses this by nulling the fields and removing
 * the listeners. The bindings can be cleared only once.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class InspectorAddActivity_ViewBinding<T extends InspectorAddActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including tv_common
   * and tv_urgent, which have no field in the activity.
   */
  private View tvOkView;

  private View ivCommonView;

  private View ivUrgentView;

  private View tvCommonView;

  private View tvUrgentView;

  public InspectorAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView lookups fail if a view id is missing from the layout, so the layout must
    // contain every id listed here.
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener drops clicks that come too close together, which limits repeated
    // submits through tv_ok.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_common, "field 'iv_common' and method 'onClick'");
    target.iv_common = finder.castView(view, R.id.iv_common, "field 'iv_common'", ImageView.class);
    ivCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_urgent, "field 'iv_urgent' and method 'onClick'");
    target.iv_urgent = finder.castView(view, R.id.iv_urgent, "field 'iv_urgent'", ImageView.class);
    ivUrgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // tv_common and tv_urgent are bound only for their click listener; the activity has no field
    // for them.
    view = finder.findRequiredView(source, R.id.tv_common, "method 'onClick'");
    tvCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_urgent, "method 'onClick'");
    tvUrgentView = view;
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
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_ok = null;
    target.et_desc = null;
    target.iv_common = null;
    target.iv_urgent = null;
    target.mgv_pic = null;
    target.rv_list = null;

    // Removing the listeners stops the views from keeping the activity alive after it is unbound.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivCommonView.setOnClickListener(null);
    ivCommonView = null;
    ivUrgentView.setOnClickListener(null);
    ivUrgentView = null;
    tvCommonView.setOnClickListener(null);
    tvCommonView = null;
    tvUrgentView.setOnClickListener(null);
    tvUrgentView = null;

    this.target = null;
  }
}
