/*
 * Binds PollingScanPollingStallActivity's thirty-one view fields to views found in source through
 * a ButterKnife Finder. It routes clicks on seven of them to the activity's shared onClick. The
 * constructor runs every lookup and keeps each clickable view in its own field. Later, unbind
 * nulls the activity's fields, removes those seven listeners and drops the target. Because the
 * target becomes null, unbind works once: the first call clears everything, and a second call
 * throws IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.RecyclerView;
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

public class PollingScanPollingStallActivity_ViewBinding<T extends PollingScanPollingStallActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; a null value here marks the binding as already released.
   */
  protected T target;

  /**
   * This and the following six fields hold, in order, the tv_level, tv_type, ll_polling,
   * ll_polling_shop, ll_add_stand, ll_add_stand_shop and tv_ok views. They exist only so unbind
   * can detach their listeners.
   */
  private View view2131886608;

  private View view2131886455;

  private View view2131886616;

  private View view2131886611;

  private View view2131886649;

  private View view2131886653;

  private View view2131886348;

  /**
   * Every id must be present in source with the requested class; otherwise the Finder throws, and
   * the quoted description names the field. The stall layout therefore needs all thirty-one ids,
   * including the extra shop-side views.
   */
  public PollingScanPollingStallActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // A clickable view is first looked up as a plain View and then cast, so the same reference
    // fills the field and is stored for unbind.
    View view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'onClick'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
    view2131886608 = view;
    // The debouncing wrapper skips rapid repeat clicks and then calls target.onClick. All seven
    // sources share that method, so it must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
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
    target.iv_shang_shop = finder.findRequiredViewAsType(source, R.id.iv_shang_shop, "field 'iv_shang_shop'", ImageView.class);
    target.iv_xia = finder.findRequiredViewAsType(source, R.id.iv_xia, "field 'iv_xia'", ImageView.class);
    target.iv_xia_shop = finder.findRequiredViewAsType(source, R.id.iv_xia_shop, "field 'iv_xia_shop'", ImageView.class);
    // ll_polling and ll_polling_shop both get click handling here, so taps on either section reach
    // onClick.
    view = finder.findRequiredView(source, R.id.ll_polling, "field 'll_polling' and method 'onClick'");
    target.ll_polling = finder.castView(view, R.id.ll_polling, "field 'll_polling'", LinearLayout.class);
    view2131886616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_polling_shop, "field 'll_polling_shop' and method 'onClick'");
    target.ll_polling_shop = finder.castView(view, R.id.ll_polling_shop, "field 'll_polling_shop'", LinearLayout.class);
    view2131886611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_stand, "field 'll_add_stand' and method 'onClick'");
    target.ll_add_stand = finder.castView(view, R.id.ll_add_stand, "field 'll_add_stand'", LinearLayout.class);
    view2131886649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The shop-side add control gets its own stored view and listener, separate from ll_add_stand.
    view = finder.findRequiredView(source, R.id.ll_add_stand_shop, "field 'll_add_stand_shop' and method 'onClick'");
    target.ll_add_stand_shop = finder.castView(view, R.id.ll_add_stand_shop, "field 'll_add_stand_shop'", LinearLayout.class);
    view2131886653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_polling_type = finder.findRequiredViewAsType(source, R.id.tv_polling_type, "field 'tv_polling_type'", TextView.class);
    target.tv_polling_name = finder.findRequiredViewAsType(source, R.id.tv_polling_name, "field 'tv_polling_name'", TextView.class);
    target.tv_extend = finder.findRequiredViewAsType(source, R.id.tv_extend, "field 'tv_extend'", TextView.class);
    target.tv_extend_shop = finder.findRequiredViewAsType(source, R.id.tv_extend_shop, "field 'tv_extend_shop'", TextView.class);
    target.iv_polling = finder.findRequiredViewAsType(source, R.id.iv_polling, "field 'iv_polling'", ImageView.class);
    // tv_ok is the last clickable view; the views after it are bound without listeners.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131886348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
    target.fragment_site_shop = finder.findRequiredViewAsType(source, R.id.fragment_site_shop, "field 'fragment_site_shop'", LinearLayout.class);
    target.fragment_site = finder.findRequiredViewAsType(source, R.id.fragment_site, "field 'fragment_site'", LinearLayout.class);
    target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = finder.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.ll_shop = finder.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    // v_shop is taken as a plain View with no cast, so the field accepts any view type at that id.
    target.v_shop = finder.findRequiredView(source, R.id.v_shop, "field 'v_shop'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first call passes because target is set; after it ends target is null, so a second call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled, so the activity keeps no views after
    // release.
    target.et_name = null;
    target.tv_level = null;
    target.tv_area = null;
    target.tv_type = null;
    target.tv_department = null;
    target.tv_address = null;
    target.iv_shang = null;
    target.iv_shang_shop = null;
    target.iv_xia = null;
    target.iv_xia_shop = null;
    target.ll_polling = null;
    target.ll_polling_shop = null;
    target.ll_add_stand = null;
    target.ll_add_stand_shop = null;
    target.tv_polling_type = null;
    target.tv_polling_name = null;
    target.tv_extend = null;
    target.tv_extend_shop = null;
    target.iv_polling = null;
    target.tv_ok = null;
    target.et_desc = null;
    target.mgv_pic = null;
    target.rv_list = null;
    target.scrollView = null;
    target.view_toolbar = null;
    target.fragment_site_shop = null;
    target.fragment_site = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.ll_shop = null;
    target.v_shop = null;

    // Each stored view loses its listener before its reference is dropped. This removes the
    // anonymous listeners, which capture the activity.
    view2131886608.setOnClickListener(null);
    view2131886608 = null;
    view2131886455.setOnClickListener(null);
    view2131886455 = null;
    view2131886616.setOnClickListener(null);
    view2131886616 = null;
    view2131886611.setOnClickListener(null);
    view2131886611 = null;
    view2131886649.setOnClickListener(null);
    view2131886649 = null;
    view2131886653.setOnClickListener(null);
    view2131886653 = null;
    view2131886348.setOnClickListener(null);
    view2131886348 = null;

    // Done last, so a partly finished release never looks complete to the null check.
    this.target = null;
  }
}
