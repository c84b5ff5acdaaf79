/*
 * Binds ResReceiveActivity's annotated views by id and casts each to its field's type. It routes
 * clicks on the granted amount and the toolbar's right text to the activity's onClick through
 * debouncing listeners. unbind nulls the fields, detaches both listeners and clears target, so a
 * second call throws.
 */
package com.dratelix.rudez.npmarket.ui.resapplyfor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class ResReceiveActivity_ViewBinding<T extends ResReceiveActivity> implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that the bindings are already cleared.
   */
  protected T target;

  /**
   * Holds the granted-amount view so that unbind can detach its click listener.
   */
  private View view2131886342;

  /**
   * Holds the toolbar's right text view so that unbind can detach its click listener.
   */
  private View view2131887342;

  public ResReceiveActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_resName = finder.findRequiredViewAsType(source, R.id.tv_resName, "field 'tv_resName'", TextView.class);
    target.tv_askforNum = finder.findRequiredViewAsType(source, R.id.tv_askforNum, "field 'tv_askforNum'", TextView.class);
    // Found and cast in two steps because the same reference also receives the click listener that
    // opens the grant record.
    view = finder.findRequiredView(source, R.id.tv_grantNum, "field 'tv_grantNum' and method 'onClick'");
    target.tv_grantNum = finder.castView(view, R.id.tv_grantNum, "field 'tv_grantNum'", TextView.class);
    view2131886342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_pic = finder.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.tv_discribe = finder.findRequiredViewAsType(source, R.id.tv_discribe, "field 'tv_discribe'", TextView.class);
    target.et_remarks = finder.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
    target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
    view2131887342 = view;
    // Clicks reach onClick, which calls commit. Debouncing keeps a quick double tap from sending
    // the receipt twice.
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
    // Calling unbind twice fails here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_resName = null;
    target.tv_askforNum = null;
    target.tv_grantNum = null;
    target.rv_pic = null;
    target.tv_discribe = null;
    target.et_remarks = null;
    target.tv_toolbarRight = null;

    // Listeners are detached so the views stop calling into an activity whose fields are now null.
    view2131886342.setOnClickListener(null);
    view2131886342 = null;
    view2131887342.setOnClickListener(null);
    view2131887342 = null;

    this.target = null;
  }
}
