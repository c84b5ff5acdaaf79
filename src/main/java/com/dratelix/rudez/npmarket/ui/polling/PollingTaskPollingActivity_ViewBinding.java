/*
 * Binds a PollingTaskPollingActivity to its layout in one pass. Twenty required views are looked
 * up by id and stored in the target's fields. Three of them, the ll_polling row, the ll_add_stand
 * row and tv_ok, also get debounced click listeners that all forward to the target's onClick.
 * unbind undoes both halves: it clears the fields, then detaches the three listeners through
 * references this binding keeps for itself.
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

public class PollingTaskPollingActivity_ViewBinding<T extends PollingTaskPollingActivity> implements Unbinder {
    protected T target;
    /**
     * Views that carry click listeners, held here because unbind nulls the target's fields before
     * it detaches the listeners and needs these to do so.
     */
    private View llPollingView;
    private View llAddStandView;
    private View tvOkView;

    public PollingTaskPollingActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Lookups run in the order written. The first missing id or mismatched class throws,
        // leaving the later fields unset while fields already assigned keep their views.
        target.tv_task_name = finder.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
        target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_type_value = finder.findRequiredViewAsType(source, R.id.tv_type_value, "field 'tv_type_value'", TextView.class);
        target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_installAddr_value = finder.findRequiredViewAsType(source, R.id.tv_installAddr_value, "field 'tv_installAddr_value'", TextView.class);
        target.tv_department_value = finder.findRequiredViewAsType(source, R.id.tv_department_value, "field 'tv_department_value'", TextView.class);
        target.iv_shang = finder.findRequiredViewAsType(source, R.id.iv_shang, "field 'iv_shang'", ImageView.class);
        target.iv_xia = finder.findRequiredViewAsType(source, R.id.iv_xia, "field 'iv_xia'", ImageView.class);
        View view;
        // The message names both the field and the onClick method, so a missing ll_polling is
        // reported as breaking both. castView then checks the class separately for the field.
        view = finder.findRequiredView(source, R.id.ll_polling, "field 'll_polling' and method 'onClick'");
        target.ll_polling = finder.castView(view, R.id.ll_polling, "field 'll_polling'", LinearLayout.class);
        llPollingView = view;
        // All three listeners call the same target.onClick, so the activity must branch on the
        // view it receives. The debouncing wrapper lets one click through until the main thread
        // re-enables clicks.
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
        target.tv_polling_type = finder.findRequiredViewAsType(source, R.id.tv_polling_type, "field 'tv_polling_type'", TextView.class);
        target.tv_polling_name = finder.findRequiredViewAsType(source, R.id.tv_polling_name, "field 'tv_polling_name'", TextView.class);
        target.tv_extend = finder.findRequiredViewAsType(source, R.id.tv_extend, "field 'tv_extend'", TextView.class);
        target.iv_polling = finder.findRequiredViewAsType(source, R.id.iv_polling, "field 'iv_polling'", ImageView.class);
        // tv_ok is the last of the three clickable views. Like the others it is also kept, in
        // tvOkView, so its listener can be removed.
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
        target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
        target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        target.fragment_site = finder.findRequiredViewAsType(source, R.id.fragment_site, "field 'fragment_site'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: target is null only after a completed unbind, so
        // releasing the same Unbinder twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_task_name = null;
        target.tv_level = null;
        target.tv_type_value = null;
        target.tv_area = null;
        target.tv_installAddr_value = null;
        target.tv_department_value = null;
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

        // Detaching the listeners stops a later click on these views from reaching an activity
        // whose fields are now null.
        llPollingView.setOnClickListener(null);
        llPollingView = null;
        llAddStandView.setOnClickListener(null);
        llAddStandView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;

        // Clearing target last is what makes the guard above fire on any later call.
        this.target = null;
    }
}
