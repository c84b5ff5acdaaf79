/*
 * Looks up each required view of WorkAppraisalsActivity, assigns it to the matching field and
 * routes the OK button's clicks to the activity's onClick; unbind reverses this. The OK view is
 * also kept in its own field, so its listener can be detached after the target's fields are
 * cleared.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.StarBar;
import com.dratelix.rudez.npmarket.R;

public class WorkAppraisalsActivity_ViewBinding<T extends WorkAppraisalsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a second call.
   */
  protected T target;

  private View tvOkView;

  public WorkAppraisalsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", StarBar.class);
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    View view;
    // Found as a plain View first, so the same reference can be cast into tv_ok, kept in tvOkView
    // and given the click listener.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_work_name = finder.findRequiredViewAsType(source, R.id.tv_work_name, "field 'tv_work_name'", TextView.class);
    target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingBar = null;
    target.mgv_pic = null;
    target.et_desc = null;
    target.view_toolbar = null;
    target.tv_ok = null;
    target.tv_work_name = null;
    target.tv_level = null;
    target.tv_count = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
