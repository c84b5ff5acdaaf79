/*
 * Fills the eight view fields of RelationWorkUserActivity by looking up each id in source. Clicks
 * on tv_ok and btn_commit both go to the activity's single onClick, which tells them apart by view
 * id. Each click is wrapped in ButterKnife's DebouncingOnClickListener. The two clickable views
 * are also kept in this object, because unbind nulls the activity fields first and still has to
 * detach both listeners. After unbind clears target, a second call throws. The lookups are the
 * "required" ButterKnife variants, so each bound id must exist in the layout.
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

public class RelationWorkUserActivity_ViewBinding<T extends RelationWorkUserActivity> implements Unbinder {
  protected T target;

  private View tvOkView;

  private View btnCommitView;

  public RelationWorkUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    target.ll_button = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    View view;
    // tv_ok is both a field and a click source, so it is found once as a plain View, cast for the
    // field and kept in tvOkView.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // The view variable is reused for btn_commit, which follows the same find, cast, keep and
    // listen steps as tv_ok.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_no_data = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // v_more is bound as a plain View with no cast, since the activity only changes its
    // visibility.
    target.v_more = finder.findRequiredView(source, R.id.v_more, "field 'v_more'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so this check turns a repeated unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.rv_list = null;
    target.ll_button = null;
    target.tv_ok = null;
    target.tv_shop_name = null;
    target.btn_commit = null;
    target.ll_no_data = null;
    target.v_more = null;

    // Both listeners are removed through the kept views, because the matching activity fields are
    // already null by this point.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
