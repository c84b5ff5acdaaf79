/*
 * Binds twenty views of PollingScanPollingActivity's layout to its fields. Clicks on tv_level,
 * tv_type, ll_add_stand and tv_ok are sent to the activity's onClick(View). Those four views are
 * also kept in private fields so that unbind can detach their listeners. The other sixteen views
 * are only assigned. unbind nulls every field and the target, after which the binding cannot be
 * used again.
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

public class PollingScanPollingActivity_ViewBinding<T extends PollingScanPollingActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views, held only so unbind can remove their click listeners.
   */
  private View tvLevelView;
  private View tvTypeView;
  private View llAddStandView;
  private View tvOkView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public PollingScanPollingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch reference reused for each clickable view: findRequiredView gets the raw View,
    // castView types it for the field, and the same View gets the listener.
    View view;
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'onClick'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
    tvLevelView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the four listeners passes the clicked view, so onClick must tell them apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    // Views that are read or changed but not clicked need only a typed lookup; each throws if the
    // id is missing or of another type.
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeView = view;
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
    // ll_add_stand is a LinearLayout that is also clickable, bound like the TextViews above.
    view = finder.findRequiredView(source, R.id.ll_add_stand, "field 'll_add_stand' and method 'onClick'");
    target.ll_add_stand = finder.castView(view, R.id.ll_add_stand, "field 'll_add_stand'", LinearLayout.class);
    llAddStandView = view;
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
    // tv_ok is the fourth and last clickable view bound here.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    // mgv_pic must be declared as MyGridView in the layout, or the typed lookup throws.
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // view_toolbar must be the support Toolbar class, not the framework one.
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.fragment_site = finder.findRequiredViewAsType(source, R.id.fragment_site, "field 'fragment_site'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field on the activity, clickable or not.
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

    // Detaches each listener before dropping the stored view, so the views no longer hold
    // listeners that reference the activity.
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    llAddStandView.setOnClickListener(null);
    llAddStandView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    // Dropping the target last marks the binding as cleared.
    this.target = null;
  }
}
