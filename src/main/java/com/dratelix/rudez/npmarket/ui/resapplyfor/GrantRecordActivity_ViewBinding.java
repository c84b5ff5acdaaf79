/*
 * Fills GrantRecordActivity's toolbar and rv_grant fields from the source through the Finder, with
 * no click bindings. unbind nulls both fields and then the target, and throws if it is run a
 * second time.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class GrantRecordActivity_ViewBinding<T extends GrantRecordActivity> implements Unbinder {
  protected T target;

  public GrantRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The activity field is named toolbar, but the view it receives has the id view_toolbar.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_grant = finder.findRequiredViewAsType(source, R.id.rv_grant, "field 'rv_grant'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_grant = null;

    this.target = null;
  }
}
