/*
 * Connects PollingScanPollingRelationActivity's twenty view fields to views that a ButterKnife
 * Finder looks up in the given source. It also sends clicks on four of those views to the
 * activity's single onClick. All lookups and listener setup happen in the constructor, which keeps
 * each clickable view so unbind can detach its listener later. unbind may run only once. It clears
 * every bound field on the activity, removes the four listeners and then drops the target, so a
 * second call finds a null target and throws IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class PollingScanPollingRelationActivity_ViewBinding<T extends PollingScanPollingRelationActivity> implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the next three fields hold the tv_level, tv_type, ll_add_stand and tv_ok views, in
   * that order. They are kept only so unbind can clear their listeners.
   */
  private View view2131886608;

  private View view2131886455;

  private View view2131886649;

  private View view2131886348;

  /**
   * Every lookup is required: if an id is missing from the source, or the view is not of the
   * requested class, the Finder throws, and the quoted text names the failing field. Each of the
   * twenty ids must therefore exist in the layout behind source.
   */
  public PollingScanPollingRelationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // Clickable views are fetched as a plain View first, so one object can be cast into the field
    // and also kept for unbind.
    View view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'onClick'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
    view2131886608 = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's onClick. The
    // same method serves all four views, so the activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // The local variable is reused for each clickable view; the field assigned just after it keeps
    // the reference that unbind needs.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    view2131886455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_department = finder.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_shang = finder.findRequiredViewAsType(source, R.id.iv_shang, "field 'iv_shang'", ImageView.class);
    target.iv_xia = finder.findRequiredViewAsType(source, R.id.iv_xia, "field 'iv_xia'", ImageView.class);
    target.ll_polling = finder.findRequiredViewAsType(source, R.id.ll_polling, "field 'll_polling'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_add_stand, "field 'll_add_stand' and method 'onClick'");
    target.ll_add_stand = finder.castView(view, R.id.ll_add_stand, "field 'll_add_stand'", LinearLayout.class);
    view2131886649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_polling_type = finder.findRequiredViewAsType(source, R.id.tv_polling_type, "field 'tv_polling_type'", TextView.class);
    target.tv_polling_name = finder.findRequiredViewAsType(source, R.id.tv_polling_name, "field 'tv_polling_name'", TextView.class);
    target.tv_extend = finder.findRequiredViewAsType(source, R.id.tv_extend, "field 'tv_extend'", TextView.class);
    target.iv_polling = finder.findRequiredViewAsType(source, R.id.iv_polling, "field 'iv_polling'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131886348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned; unbind merely nulls them.
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.fragment_site = finder.findRequiredViewAsType(source, R.id.fragment_site, "field 'fragment_site'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the null check and all the clearing below act on one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbind, and code that touches
    // them later will see null.
    target.et_name = null;
    target.tv_level = null;
    target.tv_area = null;
    target.tv_type = null;
    target.tv_department = null;
    target.tv_address = null;
    target.iv_shang = null;
    target.iv_xia = null;
    target.ll_polling = null;
    target.ll_add_stand = null;
    target.tv_polling_type = null;
    target.tv_polling_name = null;
    target.tv_extend = null;
    target.iv_polling = null;
    target.tv_ok = null;
    target.et_desc = null;
    target.mgv_pic = null;
    target.scrollView = null;
    target.view_toolbar = null;
    target.fragment_site = null;

    // The anonymous listeners capture target, so removing them breaks the path from the views back
    // to the activity.
    view2131886608.setOnClickListener(null);
    view2131886608 = null;
    view2131886455.setOnClickListener(null);
    view2131886455 = null;
    view2131886649.setOnClickListener(null);
    view2131886649 = null;
    view2131886348.setOnClickListener(null);
    view2131886348 = null;

    // Cleared last, after everything else is released; any later unbind call then throws at the
    // check above.
    this.target = null;
  }
}
