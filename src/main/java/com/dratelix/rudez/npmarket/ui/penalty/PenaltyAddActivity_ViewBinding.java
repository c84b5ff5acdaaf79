/*
 * Connects a PenaltyAddActivity to its layout. Each annotated field is looked up by id in source
 * and cast to its type, and tv_ok also gets a click listener that forwards to onClick. unbind
 * reverses this by nulling every field and removing that listener.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class PenaltyAddActivity_ViewBinding<T extends PenaltyAddActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_ok view so that unbind can still remove its click listener after the target's
   * field has been cleared.
   */
  private View view2131886348;

  public PenaltyAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    // A required lookup fails if the id is missing from source, and the string names the field and
    // method for that failure.
    View view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131886348 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps on
    // tv_ok call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.tv_own = finder.findRequiredViewAsType(source, R.id.tv_own, "field 'tv_own'", TextView.class);
    target.tv_option_user = finder.findRequiredViewAsType(source, R.id.tv_option_user, "field 'tv_option_user'", TextView.class);
    target.tv_source = finder.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_rel_task = finder.findRequiredViewAsType(source, R.id.tv_rel_task, "field 'tv_rel_task'", TextView.class);
    target.tv_sum = finder.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_ok = null;
    target.et_desc = null;
    target.tv_own = null;
    target.tv_option_user = null;
    target.tv_source = null;
    target.tv_rel_task = null;
    target.tv_sum = null;
    target.mgv_pic = null;
    target.rv_list = null;

    view2131886348.setOnClickListener(null);
    view2131886348 = null;

    this.target = null;
  }
}
