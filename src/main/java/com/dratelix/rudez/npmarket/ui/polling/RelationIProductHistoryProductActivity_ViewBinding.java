/*
 * Fills the toolbar, list, button bar, no-data view and shop-name fields of a
 * RelationIProductHistoryProductActivity from source through the Finder. Each lookup requires a
 * view of the given type. unbind sets all five fields back to null and clears target, so a second
 * unbind throws.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RelationIProductHistoryProductActivity_ViewBinding<T extends RelationIProductHistoryProductActivity> implements Unbinder {
  protected T target;

  public RelationIProductHistoryProductActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    target.ll_button = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.ll_no_data = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.rv_list = null;
    target.ll_button = null;
    target.ll_no_data = null;
    target.tv_shop_name = null;

    // Clearing target last marks the binding as used up for the check above.
    this.target = null;
  }
}
