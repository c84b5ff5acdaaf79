/*
 * Fills RelationIProductActivity's view fields by id and sends clicks on tv_toolbarRight, tv_ok
 * and btn_commit to the activity's onClick. Each required lookup goes through the Finder, and the
 * description string names the field and method for the error raised when a view is missing. The
 * three clickable views are also kept here, so that unbind can remove their listeners. unbind then
 * nulls every bound field and the target, and a second call throws.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RelationIProductActivity_ViewBinding<T extends RelationIProductActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View toolbarRightView;

  private View okView;

  private View commitView;

  public RelationIProductActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    toolbarRightView = view;
    // DebouncingOnClickListener lets rapid repeated taps through as a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    target.ll_button = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.ll_no_data = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // v_more is bound as a plain View, so it needs no cast.
    target.v_more = finder.findRequiredView(source, R.id.v_more, "field 'v_more'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of clearing an already cleared target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_toolbarRight = null;
    target.rv_list = null;
    target.ll_button = null;
    target.ll_no_data = null;
    target.tv_ok = null;
    target.btn_commit = null;
    target.tv_shop_name = null;
    target.v_more = null;

    // Listeners are removed before the stored views are dropped, so the views stop calling into
    // the activity.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    okView.setOnClickListener(null);
    okView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
