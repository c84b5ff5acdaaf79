/*
 * Binds PollingTaskResultActivity's toolbar and five clickable views: tv_toolbarRight,
 * ll_relation, ll_check, ll_work and btn_xj. All five route to the activity's one onClick method
 * through debouncing listeners. Each clickable view is kept in its own private field so unbind can
 * detach all five listeners, and btn_xj is kept only there because the activity has no field for
 * it. unbind nulls the activity's five view fields, clears the listeners, then drops the target; a
 * second call throws.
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

/**
 * Binds PollingTaskResultActivity's views and routes the clicks of the actions, btn_xj and
 * tv_toolbarRight to onClick.
 */
public class PollingTaskResultActivity_ViewBinding<T extends PollingTaskResultActivity> implements Unbinder {
  protected T target;

  private View tvToolbarRightView;
  private View llRelationView;
  private View llCheckView;
  private View llWorkView;
  private View btnXjView;

  public PollingTaskResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup searches the source independently by id, so the clickable views can be bound
    // before the toolbar.
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click on this screen goes through this same method, so onClick must branch on the
        // view's id.
        target.onClick(p0);
      }
    });
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    view = finder.findRequiredView(source, R.id.ll_relation, "field 'll_relation' and method 'onClick'");
    target.ll_relation = finder.castView(view, R.id.ll_relation, "field 'll_relation'", LinearLayout.class);
    llRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'onClick'");
    target.ll_check = finder.castView(view, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work, "field 'll_work' and method 'onClick'");
    target.ll_work = finder.castView(view, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_xj has only a click binding, so its description names just the method and there is no
    // cast into an activity field.
    view = finder.findRequiredView(source, R.id.btn_xj, "method 'onClick'");
    btnXjView = view;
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
    // A null target marks bindings already cleared; repeating unbind fails here rather than on a
    // null view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_toolbarRight = null;
    target.view_toolbar = null;
    target.ll_relation = null;
    target.ll_check = null;
    target.ll_work = null;

    // The private view fields still hold the views after the activity's fields are nulled, so the
    // listeners can be removed in this order.
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    llRelationView.setOnClickListener(null);
    llRelationView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    llWorkView.setOnClickListener(null);
    llWorkView = null;
    // btn_xj's listener is removed too, although the activity never held the view itself.
    btnXjView.setOnClickListener(null);
    btnXjView = null;

    // Clearing the target last makes any later unbind hit the check above.
    this.target = null;
  }
}
