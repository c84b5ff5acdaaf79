/*
 * Finds each bound view of CoPriSearchHistoryActivity in the source and assigns it to the
 * activity's field. Clicks on the toolbar-right, province, city and area views are routed to the
 * activity's onClick. The four clickable views are kept so unbind can detach their listeners.
 * unbind nulls every field and the target, so a second call throws IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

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

public class CoPriSearchHistoryActivity_ViewBinding<T extends CoPriSearchHistoryActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings as already cleared.
   */
  protected T target;

  /**
   * Holds the tv_toolbarRight view so unbind can remove its click listener.
   */
  private View view2131887342;

  /**
   * Holds the tv_province view for listener removal in unbind.
   */
  private View view2131886425;

  /**
   * Holds the tv_city view for listener removal in unbind.
   */
  private View view2131886426;

  /**
   * Holds the tv_area view for listener removal in unbind.
   */
  private View view2131886427;

  public CoPriSearchHistoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    // findRequiredView fails when the view is missing, and the description string names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    view2131887342 = view;
    // A debouncing listener drops a click that follows another too closely, then forwards the
    // click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_area = finder.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.tv_searchNum = finder.findRequiredViewAsType(source, R.id.tv_searchNum, "field 'tv_searchNum'", TextView.class);
    target.rv_search = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.rv_search_area = finder.findRequiredViewAsType(source, R.id.rv_search_area, "field 'rv_search_area'", RecyclerView.class);
    target.rv_area = finder.findRequiredViewAsType(source, R.id.rv_area, "field 'rv_area'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onClick'");
    target.tv_province = finder.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    view2131886425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    view2131886426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    view2131886427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.tv_toolbarRight = null;
    target.ll_area = null;
    target.tv_searchNum = null;
    target.rv_search = null;
    target.rv_search_area = null;
    target.rv_area = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_area = null;
    target.v_top = null;
    target.toolbar = null;

    // Removing the listeners stops the views from holding the anonymous classes, and through them
    // the activity.
    view2131887342.setOnClickListener(null);
    view2131887342 = null;
    view2131886425.setOnClickListener(null);
    view2131886425 = null;
    view2131886426.setOnClickListener(null);
    view2131886426 = null;
    view2131886427.setOnClickListener(null);
    view2131886427 = null;

    this.target = null;
  }
}
