/*
 * Fills the dialog's two view fields by id when constructed and nulls them in unbind. The Finder
 * decides where in source the ids are looked up.
 */
package com.dratelix.rudez.npmarket.widgit.bottomDialog;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class AreaDialog_ViewBinding<T extends AreaDialog> implements Unbinder {
  protected T target;

  public AreaDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.tv_tips = null;

    this.target = null;
  }
}
