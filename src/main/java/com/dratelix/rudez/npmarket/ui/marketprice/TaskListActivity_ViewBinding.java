/*
 * Finds the task list activity's toolbar, search box, top spacer, tab bar and pager, and stores
 * each in the activity's fields. It also routes clicks on the right toolbar text to the activity's
 * onClick. unbind() clears the fields and removes that listener, and may run only once.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

public class TaskListActivity_ViewBinding<T extends TaskListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so that unbind can remove its listener after the activity's own field
   * is already null.
   */
  private View view2131887342;

  public TaskListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    // The view is found once as a plain View so that the same instance is both cast into the field
    // and given the listener.
    View view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    view2131887342 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so onClick does not
    // fire twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tab_message = finder.findRequiredViewAsType(source, R.id.tab_message, "field 'tab_message'", TabLayout.class);
    target.viewpager_message = finder.findRequiredViewAsType(source, R.id.viewpager_message, "field 'viewpager_message'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.et_search = null;
    target.v_top = null;
    target.tv_toolbarRight = null;
    target.tab_message = null;
    target.viewpager_message = null;

    // Removing the listener stops the view from calling back into an activity whose bindings are
    // gone.
    view2131887342.setOnClickListener(null);
    view2131887342 = null;

    this.target = null;
  }
}
