/*
 * Binds the views of a WorkRepairAddActivity to its fields and sends clicks on seven of them to
 * the activity's single onClick method. The constructor finds each view in source through the
 * Finder. Clickable views are also kept in this object's own fields so that unbind can later
 * detach their listeners. Create the binding once and call unbind once: after the first unbind,
 * target is null and a second call throws.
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

import com.dratelix.rudez.npmarket.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class WorkRepairAddActivity_ViewBinding<T extends WorkRepairAddActivity> implements Unbinder {
  /**
   * Stays set until unbind; a null value means the bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the six below keep the clickable views (tv_ok, tv_common, tv_import, tv_urgent,
   * tv_work_object, tv_work_area, tv_scan) so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View view2131886348;

  private View view2131886501;

  private View view2131886850;

  private View view2131886503;

  private View view2131886852;

  private View view2131886853;

  private View view2131886859;

  public WorkRepairAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    View view;
    // The view is first found as a plain View because it is used twice: it is cast into the typed
    // field and it receives the click listener. The message names both the field and the method so
    // a lookup failure can say which one needed the view.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131886348 = view;
    // Every listener forwards the clicked view to the same target.onClick, which tells the buttons
    // apart by view id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_common, "field 'tv_common' and method 'onClick'");
    target.tv_common = finder.castView(view, R.id.tv_common, "field 'tv_common'", TextView.class);
    view2131886501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_import, "field 'tv_import' and method 'onClick'");
    target.tv_import = finder.castView(view, R.id.tv_import, "field 'tv_import'", TextView.class);
    view2131886850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_urgent, "field 'tv_urgent' and method 'onClick'");
    target.tv_urgent = finder.castView(view, R.id.tv_urgent, "field 'tv_urgent'", TextView.class);
    view2131886503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler need only the typed lookup, and they get no view field here.
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_work_object, "field 'tv_work_object' and method 'onClick'");
    target.tv_work_object = finder.castView(view, R.id.tv_work_object, "field 'tv_work_object'", TextView.class);
    view2131886852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_work_area, "field 'tv_work_area' and method 'onClick'");
    target.tv_work_area = finder.castView(view, R.id.tv_work_area, "field 'tv_work_area'", TextView.class);
    view2131886853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_empty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'onClick'");
    target.tv_scan = finder.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    view2131886859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_work_content = finder.findRequiredViewAsType(source, R.id.tv_work_content, "field 'tv_work_content'", TextView.class);
    target.et_remark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the target's fields so the activity no longer holds these views after unbinding.
    target.view_toolbar = null;
    target.tv_ok = null;
    target.tv_common = null;
    target.tv_import = null;
    target.tv_urgent = null;
    target.rv_list = null;
    target.tv_work_object = null;
    target.tv_work_area = null;
    target.layout_empty = null;
    target.tv_scan = null;
    target.tv_work_content = null;
    target.et_remark = null;

    // The anonymous listeners capture target, so clearing them removes the link from each view
    // back to the activity.
    view2131886348.setOnClickListener(null);
    view2131886348 = null;
    view2131886501.setOnClickListener(null);
    view2131886501 = null;
    view2131886850.setOnClickListener(null);
    view2131886850 = null;
    view2131886503.setOnClickListener(null);
    view2131886503 = null;
    view2131886852.setOnClickListener(null);
    view2131886852 = null;
    view2131886853.setOnClickListener(null);
    view2131886853 = null;
    view2131886859.setOnClickListener(null);
    view2131886859 = null;

    // Cleared last so that any later unbind call fails at the guard above.
    this.target = null;
  }
}
