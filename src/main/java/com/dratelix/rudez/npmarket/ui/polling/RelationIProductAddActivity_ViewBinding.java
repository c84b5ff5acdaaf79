/*
 * Connects the views of a RelationIProductAddActivity layout to the activity's fields and sends
 * clicks on three of them to its onClick, then undoes all of it in unbind. The constructor looks
 * up each view in source through the Finder and casts it to the field's type. It keeps the three
 * clickable views in private fields so unbind can later detach their listeners. unbind may run
 * only once, because a second call finds target null and throws.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class RelationIProductAddActivity_ViewBinding<T extends RelationIProductAddActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Holds the tv_ok view only so unbind can remove its click listener; the next two fields do the
   * same for ll_goods and ll_address.
   */
  private View view2131886348;

  private View view2131886665;

  private View view2131886667;

  public RelationIProductAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    // The untyped lookup is used here because the plain View is needed both for the cast and for
    // the listener; the description names the field and the method in the lookup's error message.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131886348 = view;
    // All three clickable views forward to the same target.onClick, which has to tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_weight = finder.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.et_price = finder.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods' and method 'onClick'");
    target.ll_goods = finder.castView(view, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    view2131886665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
    target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    view2131886667 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_ok = null;
    target.tv_name = null;
    target.tv_address = null;
    target.et_weight = null;
    target.et_price = null;
    target.ll_goods = null;
    target.ll_address = null;

    // The listeners are removed before the references are dropped, so the views stop holding
    // listeners that capture target.
    view2131886348.setOnClickListener(null);
    view2131886348 = null;
    view2131886665.setOnClickListener(null);
    view2131886665 = null;
    view2131886667.setOnClickListener(null);
    view2131886667 = null;

    this.target = null;
  }
}
