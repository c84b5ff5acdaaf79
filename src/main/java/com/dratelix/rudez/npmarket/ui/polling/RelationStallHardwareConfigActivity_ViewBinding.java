/*
 * Fills the activity's view fields by resource id and routes taps on tv_ok and btn_commit to the
 * activity's onClick, which switches on the view id. unbind reverses all of it: it nulls the
 * fields, detaches both listeners and drops the target, so a binding can be cleared only once.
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

public class RelationStallHardwareConfigActivity_ViewBinding<T extends RelationStallHardwareConfigActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener; the target's field is nulled first and can
   * no longer be used for that.
   */
  private View tvOkView;

  private View btnCommitView;

  public RelationStallHardwareConfigActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the layout lacks the id; the quoted text names the field in
    // that failure.
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    target.ll_button = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.ll_no_data = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    View view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops rapid repeated taps, so one fast double tap on the add button
    // does not open two add screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'", TextView.class);
    btnCommitView = view;
    // This routes to the same onClick as tv_ok; there the view id selects postData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_more is kept as a plain View because the activity only toggles its visibility.
    target.v_more = finder.findRequiredView(source, R.id.v_more, "field 'v_more'");
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.rv_list = null;
    target.ll_button = null;
    target.ll_no_data = null;
    target.tv_ok = null;
    target.btn_commit = null;
    target.v_more = null;
    target.tv_shop_name = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
