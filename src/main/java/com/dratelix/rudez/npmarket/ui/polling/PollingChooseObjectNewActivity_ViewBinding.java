/*
 * Binds the views of PollingChooseObjectNewActivity onto the activity's fields and sends clicks on
 * tv_ok through a debouncing listener to target.onClick. The constructor does the binding, and
 * unbind undoes it: it nulls those fields and detaches the click listener. unbind may run only
 * once per binding.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

public class PollingChooseObjectNewActivity_ViewBinding<T extends PollingChooseObjectNewActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps its own reference to the tv_ok view so that unbind can remove the click listener without
   * relying on the target's field.
   */
  private View tvOkView;

  public PollingChooseObjectNewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    target.rc_list = finder.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call fails here instead of
    // touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_ok = null;
    target.et_search = null;
    target.rc_list = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
