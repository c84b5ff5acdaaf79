/*
 * Connects AlarmHandleNoticeActivity's annotated fields to views found in the source through the
 * Finder, attaches the tv_ok click handler, and undoes all of it in unbind. unbind works once: it
 * clears target, so a second call throws.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class AlarmHandleNoticeActivity_ViewBinding<T extends AlarmHandleNoticeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_ok view so unbind can still remove its listener after target.tv_ok is set to
   * null.
   */
  private View view2131886348;

  public AlarmHandleNoticeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.rv_list_user = finder.findRequiredViewAsType(source, R.id.rv_list_user, "field 'rv_list_user'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131886348 = view;
    // Clicks are forwarded to target.onClick, whose switch matches R.id.tv_ok.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.ll_desc = finder.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.rv_list = null;
    target.rv_list_user = null;
    target.tv_ok = null;
    target.et_desc = null;
    target.ll_desc = null;

    // The listener is removed here so the view no longer calls into the activity after unbinding.
    view2131886348.setOnClickListener(null);
    view2131886348 = null;

    this.target = null;
  }
}
