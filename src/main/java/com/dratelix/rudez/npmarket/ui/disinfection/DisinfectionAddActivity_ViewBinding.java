/*
 * Attaches DisinfectionAddActivity's toolbar, remark field, point label and photo grid to its
 * fields, and sends taps on the point label and the confirm view to onClick. The constructor does
 * all lookups at once. unbind clears the fields and both listeners, and may run only once.
 */
package com.dratelix.rudez.npmarket.ui.disinfection;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class DisinfectionAddActivity_ViewBinding<T extends DisinfectionAddActivity> implements Unbinder {
  protected T target;

  private View tvPointView;

  private View tvOkView;

  public DisinfectionAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    View view;
    // tv_point is both a field and a click target, so it is looked up once, cast for the field and
    // kept for unbinding.
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tv_point' and method 'onClick'");
    target.tv_point = finder.castView(view, R.id.tv_point, "field 'tv_point'", TextView.class);
    tvPointView = view;
    // This debouncing sits on top of the activity's own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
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
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.et_desc = null;
    target.tv_point = null;
    target.mgv_pic = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    tvPointView.setOnClickListener(null);
    tvPointView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    this.target = null;
  }
}
