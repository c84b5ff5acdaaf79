/*
 * Looks up the search screen's views through the Finder, assigns them to the activity's fields,
 * and sends clicks on the clear icon to the activity's onClick. The binding keeps the target and
 * the clear view so that unbind can null every field and detach the listener. Unbind may run only
 * once, because a second call finds the target already cleared and throws.
 */
package com.dratelix.rudez.npmarket.ui.search;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set here, since this view is not stored on the
   * activity.
   */
  private View imgClearView;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.tab_search = finder.findRequiredViewAsType(source, R.id.tab_search, "field 'tab_search'", TabLayout.class);
    target.rv_search = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.rv_history = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    target.tv_searchNum = finder.findRequiredViewAsType(source, R.id.tv_searchNum, "field 'tv_searchNum'", TextView.class);
    target.layout_history = finder.findRequiredViewAsType(source, R.id.layout_history, "field 'layout_history'", LinearLayout.class);
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    View view;
    view = finder.findRequiredView(source, R.id.img_clear, "method 'onClick'");
    imgClearView = view;
    // ButterKnife's debouncing listener suppresses repeated clicks that arrive in quick succession
    // before passing a click on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tab_search = null;
    target.rv_search = null;
    target.rv_history = null;
    target.et_search = null;
    target.tv_searchNum = null;
    target.layout_history = null;
    target.v_top = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;

    this.target = null;
  }
}
