/*
 * Binds WorkRepairActivity's tabs, pager, toolbar, confirm row, search field and two clickable
 * text views to layout views by id. tv_ok and tv_time both forward clicks to the same
 * target.onClick, which tells them apart by the view it receives. unbind nulls every field,
 * detaches both listeners, and throws if it runs a second time.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;

public class WorkRepairActivity_ViewBinding<T extends WorkRepairActivity> implements Unbinder {
  protected T target;

  /**
   * The tv_ok view, kept so unbind can still remove its listener after target.tv_ok is nulled.
   */
  private View view2131886348;

  /**
   * The tv_time view, kept for the same reason.
   */
  private View view2131886439;

  public WorkRepairActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.ll_ok = finder.findRequiredViewAsType(source, R.id.ll_ok, "field 'll_ok'", LinearLayout.class);
    // Lookup and cast are split so the untyped view can also take the click listener. A missing id
    // fails with an error that names both the field and onClick.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131886348 = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    view2131886439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextClear.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.view_toolbar = null;
    target.ll_ok = null;
    target.tv_ok = null;
    target.tv_time = null;
    target.et_search = null;

    // Detaching the listeners matters because each one holds the target activity. Without this,
    // the views would keep the activity alive.
    view2131886348.setOnClickListener(null);
    view2131886348 = null;
    view2131886439.setOnClickListener(null);
    view2131886439 = null;

    this.target = null;
  }
}
