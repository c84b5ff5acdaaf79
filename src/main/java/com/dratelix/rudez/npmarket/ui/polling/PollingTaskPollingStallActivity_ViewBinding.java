/*
 * Binds a PollingTaskPollingStallActivity to its layout, including a _shop-suffixed counterpart of
 * several controls alongside the base ones. The constructor looks up thirty required views by id
 * into the target's fields. Five of them, ll_polling, ll_polling_shop, ll_add_stand,
 * ll_add_stand_shop and tv_ok, also get debounced click listeners that forward to the one onClick
 * on the target. unbind clears all thirty fields, detaches the five listeners through the
 * references kept here, and finally clears target so a second unbind throws.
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

public class PollingTaskPollingStallActivity_ViewBinding<T extends PollingTaskPollingStallActivity> implements Unbinder {
    protected T target;
    /**
     * One reference per clickable view, used only by unbind. The target's fields can't serve,
     * since unbind has set them to null by the time listeners are removed.
     */
    private View llPollingView;
    private View llPollingShopView;
    private View llAddStandView;
    private View llAddStandShopView;
    private View tvOkView;

    public PollingTaskPollingStallActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // If any id is missing or has the wrong class, the constructor throws partway through.
        // Fields bound before that point stay set and the later ones are never assigned.
        target.tv_task_name = finder.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
        target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_type_value = finder.findRequiredViewAsType(source, R.id.tv_type_value, "field 'tv_type_value'", TextView.class);
        target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_installAddr_value = finder.findRequiredViewAsType(source, R.id.tv_installAddr_value, "field 'tv_installAddr_value'", TextView.class);
        target.tv_department_value = finder.findRequiredViewAsType(source, R.id.tv_department_value, "field 'tv_department_value'", TextView.class);
        target.iv_shang = finder.findRequiredViewAsType(source, R.id.iv_shang, "field 'iv_shang'", ImageView.class);
        target.iv_shang_shop = finder.findRequiredViewAsType(source, R.id.iv_shang_shop, "field 'iv_shang_shop'", ImageView.class);
        target.iv_xia = finder.findRequiredViewAsType(source, R.id.iv_xia, "field 'iv_xia'", ImageView.class);
        target.iv_xia_shop = finder.findRequiredViewAsType(source, R.id.iv_xia_shop, "field 'iv_xia_shop'", ImageView.class);
        View view;
        // Each clickable view is fetched untyped once, cast for the target field, saved for unbind
        // and given a listener. The same four steps repeat for the other four clickable views.
        view = finder.findRequiredView(source, R.id.ll_polling, "field 'll_polling' and method 'onClick'");
        target.ll_polling = finder.castView(view, R.id.ll_polling, "field 'll_polling'", LinearLayout.class);
        llPollingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_polling_shop gets its own listener but calls the same onClick as ll_polling, so the
        // activity must compare the view it receives to tell the base and shop rows apart.
        view = finder.findRequiredView(source, R.id.ll_polling_shop, "field 'll_polling_shop' and method 'onClick'");
        target.ll_polling_shop = finder.castView(view, R.id.ll_polling_shop, "field 'll_polling_shop'", LinearLayout.class);
        llPollingShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_add_stand, "field 'll_add_stand' and method 'onClick'");
        target.ll_add_stand = finder.castView(view, R.id.ll_add_stand, "field 'll_add_stand'", LinearLayout.class);
        llAddStandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two add rows likewise share onClick; only the view argument distinguishes
        // ll_add_stand from ll_add_stand_shop.
        view = finder.findRequiredView(source, R.id.ll_add_stand_shop, "field 'll_add_stand_shop' and method 'onClick'");
        target.ll_add_stand_shop = finder.castView(view, R.id.ll_add_stand_shop, "field 'll_add_stand_shop'", LinearLayout.class);
        llAddStandShopView = view;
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
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        tvOkView = view;
        // Clicks pass through the debouncing wrapper before onClick. A quick second tap, arriving
        // before the main thread re-enables clicks, is dropped.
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
        // fragment_site_shop and fragment_site are looked up as LinearLayout containers. Changing
        // either layout element to another view type makes this lookup throw.
        target.fragment_site_shop = finder.findRequiredViewAsType(source, R.id.fragment_site_shop, "field 'fragment_site_shop'", LinearLayout.class);
        target.fragment_site = finder.findRequiredViewAsType(source, R.id.fragment_site, "field 'fragment_site'", LinearLayout.class);
        target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_user_phone = finder.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
        target.ll_shop = finder.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guard against releasing twice: target is null only after an earlier unbind has finished.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_task_name = null;
        target.tv_level = null;
        target.tv_type_value = null;
        target.tv_area = null;
        target.tv_installAddr_value = null;
        target.tv_department_value = null;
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

        // Each of the five listeners is removed through its saved reference and the reference then
        // dropped, so afterwards this binding holds no view.
        llPollingView.setOnClickListener(null);
        llPollingView = null;
        llPollingShopView.setOnClickListener(null);
        llPollingShopView = null;
        llAddStandView.setOnClickListener(null);
        llAddStandView = null;
        llAddStandShopView.setOnClickListener(null);
        llAddStandShopView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;

        // Clearing target last arms the guard at the top of unbind for any later call.
        this.target = null;
    }
}
