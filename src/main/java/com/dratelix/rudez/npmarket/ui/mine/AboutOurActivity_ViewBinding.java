/*
 * Wires an AboutOurActivity's views to its fields and sends clicks on the version and intro rows
 * to its onClick method. The constructor looks up each view in the source, casts it and assigns
 * it, keeping the two clickable views so unbind can detach their listeners. unbind undoes all of
 * this and can succeed only once per binding.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class AboutOurActivity_ViewBinding<T extends AboutOurActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; nulled there.
   */
  private View view2131886337;

  private View view2131886339;

  public AboutOurActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.tv_version = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_r_version = finder.findRequiredViewAsType(source, R.id.tv_r_version, "field 'tv_r_version'", TextView.class);
    // Fetched as a plain View first because the same instance both fills the field and receives
    // the listener; a missing view fails here.
    View view = finder.findRequiredView(source, R.id.layout_version, "field 'layout_version' and method 'onClick'");
    target.layout_version = finder.castView(view, R.id.layout_version, "field 'layout_version'", LinearLayout.class);
    view2131886337 = view;
    // doClick forwards the clicked view to the activity's single onClick, which both rows share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_intro, "field 'layout_intro' and method 'onClick'");
    target.layout_intro = finder.castView(view, R.id.layout_intro, "field 'layout_intro'", LinearLayout.class);
    view2131886339 = view;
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
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_toolbar = null;
    target.tv_version = null;
    target.tv_r_version = null;
    target.layout_version = null;
    target.layout_intro = null;

    view2131886337.setOnClickListener(null);
    view2131886337 = null;
    view2131886339.setOnClickListener(null);
    view2131886339 = null;

    this.target = null;
  }
}
