/*
 * Wires PollingDescActivity's annotated fields to views in the inflated layout and routes clicks
 * on its two section headers to onClick. The constructor looks up each required view by id, casts
 * it to the field's declared type and records the two clickable views. unbind later nulls every
 * field and detaches those listeners, and it may run only once per binding.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class PollingDescActivity_ViewBinding<T extends PollingDescActivity> implements Unbinder {
    /**
     * Held so unbind can clear the same activity's fields. It is nulled at the end of unbind,
     * which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners set on these two views.
     */
    private View llPollingView;
    private View llPollingShopView;


    public PollingDescActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails with the given description when the id is absent or the
        // view is not of the requested class. A layout change that drops or retypes a view
        // therefore fails here at bind time.
        target.tv_task_name = finder.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
        target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_type_value = finder.findRequiredViewAsType(source, R.id.tv_type_value, "field 'tv_type_value'", TextView.class);
        target.tv_installAddr_value = finder.findRequiredViewAsType(source, R.id.tv_installAddr_value, "field 'tv_installAddr_value'", TextView.class);
        target.tv_department_value = finder.findRequiredViewAsType(source, R.id.tv_department_value, "field 'tv_department_value'", TextView.class);
        target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.iv_shang = finder.findRequiredViewAsType(source, R.id.iv_shang, "field 'iv_shang'", ImageView.class);
        target.iv_shang_shop = finder.findRequiredViewAsType(source, R.id.iv_shang_shop, "field 'iv_shang_shop'", ImageView.class);
        target.iv_xia = finder.findRequiredViewAsType(source, R.id.iv_xia, "field 'iv_xia'", ImageView.class);
        target.iv_xia_shop = finder.findRequiredViewAsType(source, R.id.iv_xia_shop, "field 'iv_xia_shop'", ImageView.class);

        // These two views are fetched and cast in separate steps because the same view also gets a
        // click listener. The description names both the field and the onClick method that depend
        // on it.
        View view = finder.findRequiredView(source, R.id.ll_polling, "field 'll_polling' and method 'onClick'");
        target.ll_polling = finder.castView(view, R.id.ll_polling, "field 'll_polling'", LinearLayout.class);
        llPollingView = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the next main-thread post, so a quick double tap toggles the section once. The anonymous
        // class captures target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_polling_shop, "field 'll_polling_shop' and method 'onClick'");
        target.ll_polling_shop = finder.castView(view, R.id.ll_polling_shop, "field 'll_polling_shop'", LinearLayout.class);
        llPollingShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tv_polling_type = finder.findRequiredViewAsType(source, R.id.tv_polling_type, "field 'tv_polling_type'", TextView.class);
        target.tv_polling_name = finder.findRequiredViewAsType(source, R.id.tv_polling_name, "field 'tv_polling_name'", TextView.class);
        target.tv_extend = finder.findRequiredViewAsType(source, R.id.tv_extend, "field 'tv_extend'", TextView.class);
        target.tv_extend_shop = finder.findRequiredViewAsType(source,  R.id.tv_extend_shop, "field 'tv_extend_shop'", TextView.class);
        target.iv_polling = finder.findRequiredViewAsType(source, R.id.iv_polling, "field 'iv_polling'", ImageView.class);
        target.ll_fd = finder.findRequiredViewAsType(source, R.id.ll_fd, "field 'll_fd'", LinearLayout.class);
        target.ll_work = finder.findRequiredViewAsType(source, R.id.ll_work, "field 'll_work'", LinearLayout.class);
        target.mlv_fd = finder.findRequiredViewAsType(source, R.id.mlv_fd, "field 'mlv_fd'", RecyclerView.class);
        target.mlv_work = finder.findRequiredViewAsType(source, R.id.mlv_work, "field 'mlv_work'", RecyclerView.class);
        target.mgv_pic_view = finder.findRequiredViewAsType(source, R.id.mgv_pic_view, "field 'mgv_pic_view'", MyGridView.class);
        target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        target.fragment_site_shop = finder.findRequiredViewAsType(source, R.id.fragment_site_shop, "field 'fragment_site_shop'", LinearLayout.class);
        target.fragment_site = finder.findRequiredViewAsType(source, R.id.fragment_site, "field 'fragment_site'", LinearLayout.class);
        // v_line is declared as a plain View, so no cast is needed.
        target.v_line =  finder.findRequiredView(source,  R.id.v_line, "field 'v_line'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_task_name = null;
        target.tv_level = null;
        target.tv_type_value = null;
        target.tv_installAddr_value = null;
        target.tv_department_value = null;
        target.tv_desc = null;
        target.tv_area = null;
        target.iv_shang = null;
        target.iv_shang_shop = null;
        target.iv_xia = null;
        target.iv_xia_shop = null;
        target.ll_polling = null;
        target.ll_polling_shop = null;
        target.tv_polling_type = null;
        target.tv_polling_name = null;
        target.tv_extend = null;
        target.tv_extend_shop = null;
        target.iv_polling = null;
        target.ll_fd = null;
        target.ll_work = null;
        target.mlv_fd = null;
        target.mlv_work = null;
        target.mgv_pic_view = null;
        target.rv_list = null;
        target.view_toolbar = null;
        target.fragment_site_shop = null;
        target.fragment_site = null;
        target.v_line = null;

        // Removing the listeners drops the anonymous classes' reference to the activity along with
        // the stored view references.
        llPollingView.setOnClickListener(null);
        llPollingView = null;
        llPollingShopView.setOnClickListener(null);
        llPollingShopView = null;

        this.target = null;
    }
}
