/*
 * Binds WorkChooseObjectActivity's toolbar, header text, search box, three selector lists, result
 * list and scroll container to the matching fields, looking each view up by id inside source. No
 * listeners are attached here; the activity adds its own in initEventAndData. unbind nulls all
 * eight fields and the target reference, so the binding keeps no views, and it throws if called
 * again.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;
import com.dratelix.rudez.npmarket.widgit.MaxHeightRecyclerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class WorkChooseObjectActivity_ViewBinding<T extends WorkChooseObjectActivity>
    implements Unbinder {
  protected T target;

  /**
   * Each lookup casts to the type the activity declares, so a layout must use that view class
   * under the same id.
   */
  public WorkChooseObjectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    target.rc_list_left = finder.findRequiredViewAsType(source, R.id.rc_list_left, "field 'rc_list_left'", MaxHeightRecyclerView.class);
    target.rc_list_top = finder.findRequiredViewAsType(source, R.id.rc_list_top, "field 'rc_list_top'", RecyclerView.class);
    target.rc_list_top_second = finder.findRequiredViewAsType(source, R.id.rc_list_top_second, "field 'rc_list_top_second'", RecyclerView.class);
    target.rc_list = finder.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", SwipeRecyclerView.class);
    target.ns_view = finder.findRequiredViewAsType(source, R.id.ns_view, "field 'ns_view'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_name = null;
    target.et_search = null;
    target.rc_list_left = null;
    target.rc_list_top = null;
    target.rc_list_top_second = null;
    target.rc_list = null;
    target.ns_view = null;

    this.target = null;
  }
}
