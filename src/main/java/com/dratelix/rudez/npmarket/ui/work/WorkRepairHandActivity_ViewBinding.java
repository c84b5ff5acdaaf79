/*
 * Binds WorkRepairHandActivity's view fields. The constructor finds each view by id, casts it to
 * the field's type and assigns it to the target. The four buttons also get debouncing click
 * listeners that forward to target.onClick. unbind undoes this by setting the target's fields to
 * null, removing the listeners and dropping its own references, and a second call throws
 * IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class WorkRepairHandActivity_ViewBinding<T extends WorkRepairHandActivity> implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The button views are kept so unbind can remove the listeners attached to them.
   */
  private View tvCommonView;

  private View tvImportView;

  private View tvUrgentView;

  private View tvOkView;

  public WorkRepairHandActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups fail with a message naming the field when the view is missing or has
    // the wrong type.
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    View view;
    // Each button is found once, stored in the target, kept for unbind, and given a listener that
    // ignores rapid repeat clicks before calling onClick.
    view = finder.findRequiredView(source, R.id.tv_common, "field 'tv_common' and method 'onClick'");
    target.tv_common = finder.castView(view, R.id.tv_common, "field 'tv_common'", TextView.class);
    tvCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_import, "field 'tv_import' and method 'onClick'");
    target.tv_import = finder.castView(view, R.id.tv_import, "field 'tv_import'", TextView.class);
    tvImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_urgent, "field 'tv_urgent' and method 'onClick'");
    target.tv_urgent = finder.castView(view, R.id.tv_urgent, "field 'tv_urgent'", TextView.class);
    tvUrgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    target.tv_work_object = finder.findRequiredViewAsType(source, R.id.tv_work_object, "field 'tv_work_object'", TextView.class);
    target.tv_work_area = finder.findRequiredViewAsType(source, R.id.tv_work_area, "field 'tv_work_area'", TextView.class);
    target.layout_empty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_common = null;
    target.tv_import = null;
    target.tv_urgent = null;
    target.tv_ok = null;
    target.rv_list = null;
    target.tv_work_object = null;
    target.tv_work_area = null;
    target.layout_empty = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    tvCommonView.setOnClickListener(null);
    tvCommonView = null;
    tvImportView.setOnClickListener(null);
    tvImportView = null;
    tvUrgentView.setOnClickListener(null);
    tvUrgentView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
