/*
 * Fills ResSearchActivity's view fields from source and routes taps on the toolbar right button to
 * its onClick. unbind reverses this by nulling the fields and removing that listener. unbind can
 * run only once, since it clears target and a second call throws.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

// Generated code from Butter Knife. Do not modify!
public class ResSearchActivity_ViewBinding<T extends ResSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button view so unbind can still detach its listener after the target's field is
   * nulled.
   */
  private View view2131887342;

  public ResSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    // findRequiredView throws when the id is missing from the layout, and the message names both
    // the field and the method that need it.
    View view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    view2131887342 = view;
    // The debouncing listener drops rapid repeat taps before calling onClick, which helps avoid
    // duplicate searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_resSearch = finder.findRequiredViewAsType(source, R.id.rv_resSearch, "field 'rv_resSearch'", RecyclerView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.tv_toolbarRight = null;
    target.rv_resSearch = null;
    target.toolbar = null;
    target.v_top = null;

    view2131887342.setOnClickListener(null);
    view2131887342 = null;

    this.target = null;
  }
}
