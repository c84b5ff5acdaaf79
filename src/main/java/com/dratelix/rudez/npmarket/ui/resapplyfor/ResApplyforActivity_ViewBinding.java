/*
 * Connects the views of a ResApplyforActivity to its fields and routes taps on btn_commit to the
 * activity's onClick. The constructor looks up each required view by id in source, and the quoted
 * name is used in the error raised when a view is absent or has the wrong type. unbind nulls the
 * fields, detaches the click listener, and drops the target, so it can run only once.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ResApplyforActivity_ViewBinding<T extends ResApplyforActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the commit button so that unbind can remove its listener.
   */
  private View view2131886405;

  public ResApplyforActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_res = finder.findRequiredViewAsType(source, R.id.rv_res, "field 'rv_res'", RecyclerView.class);
    target.rv_pic = finder.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.et_remarks = finder.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.tv_toolbarRight = finder.findRequiredViewAsType(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    view2131886405 = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    // DebouncingOnClickListener lets only the first of several clicks that come in quick
    // succession through, which avoids a double submit from repeated taps.
    view2131886405.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_res = null;
    target.rv_pic = null;
    target.et_remarks = null;
    target.tv_toolbarRight = null;

    // Detaching the listener releases the listener's reference to the activity.
    view2131886405.setOnClickListener(null);
    view2131886405 = null;

    this.target = null;
  }
}
