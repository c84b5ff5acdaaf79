/*
 * Connects the views of a BookDetailsActivity to its fields. The constructor looks up each
 * required view by id in source and assigns it to the matching field on the target. The quoted
 * field name is passed along for the error raised when a view is absent or has the wrong type.
 * unbind nulls every field it assigned and drops the target reference, so it can run only once.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class BookDetailsActivity_ViewBinding<T extends BookDetailsActivity> implements Unbinder {
  protected T target;

  public BookDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so the layout must contain all eight ids with compatible view
    // types.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_typeName = finder.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_specifications = finder.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tv_specifications'", TextView.class);
    target.tv_unit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_receivedNum = finder.findRequiredViewAsType(source, R.id.tv_receivedNum, "field 'tv_receivedNum'", TextView.class);
    target.rv_putawayRecord = finder.findRequiredViewAsType(source, R.id.rv_putawayRecord, "field 'rv_putawayRecord'", RecyclerView.class);
    target.rv_receiveRecord = finder.findRequiredViewAsType(source, R.id.rv_receiveRecord, "field 'rv_receiveRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_typeName = null;
    target.tv_num = null;
    target.tv_specifications = null;
    target.tv_unit = null;
    target.tv_receivedNum = null;
    target.rv_putawayRecord = null;
    target.rv_receiveRecord = null;

    // Clearing target last marks the binding as used up for the check above.
    this.target = null;
  }
}
