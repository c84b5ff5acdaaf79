/*
 * Looks up each required view of a CoPriSearchActivity through the Finder, stores it in the
 * activity's fields, and sends clicks on the toolbar's right text view to the activity's onClick.
 * The constructor does all the binding. unbind reverses it once by nulling those fields and
 * detaching the listener, and a second call throws.
 */
package com.dratelix.rudez.npmarket.ui.marketprice;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

public class CoPriSearchActivity_ViewBinding<T extends CoPriSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after target.tv_toolbarRight has already
   * been set to null.
   */
  private View viewTvToolbarRight;

  public CoPriSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched as a plain View first, because this one view is both cast into the field and given
    // the click listener.
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    viewTvToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_top = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.tv_searchNum = finder.findRequiredViewAsType(source, R.id.tv_searchNum, "field 'tv_searchNum'", TextView.class);
    target.rv_search = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already cleared, so a repeated unbind fails here
    // instead of at the listener removal below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.toolbar = null;
    target.tv_toolbarRight = null;
    target.v_top = null;
    target.tv_searchNum = null;
    target.rv_search = null;

    viewTvToolbarRight.setOnClickListener(null);
    viewTvToolbarRight = null;

    this.target = null;
  }
}
