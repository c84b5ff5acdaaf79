/*
 * Binds the views of a WorkRepairPollingAddActivity into its fields and sends taps on six text
 * views to the activity's onClick, then undoes all of this in unbind. The constructor looks up
 * each view by id through the Finder and casts it to the field's type. For each clickable view it
 * also keeps a private reference, so that unbind can detach that view's listener later. The
 * constructor must run before unbind, and unbind may run only once: a second call throws.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class WorkRepairPollingAddActivity_ViewBinding<T extends WorkRepairPollingAddActivity>
        implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * This field and the five below it are kept only so unbind can remove the click listener from
     * the same view. The activity's own fields are cleared separately.
     */
    private View viewTvOk;

    private View viewTvCommon;

    private View viewTvImport;

    private View viewTvUrgent;

    private View viewTvWorkObject;

    private View viewTvWorkArea;

    /**
     * Every lookup here is required, and the Finder throws with the quoted description if an id is
     * missing or has the wrong type. So the layout must contain all eleven ids bound below.
     */
    public WorkRepairPollingAddActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        View view =
                finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        viewTvOk = view;
        // The debouncing listener drops rapid repeat taps. All six clickable views forward to the
        // same target.onClick and pass along the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common, "field 'tv_common' and method 'onClick'");
        target.tv_common = finder.castView(view, R.id.tv_common, "field 'tv_common'", TextView.class);
        viewTvCommon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_import, "field 'tv_import' and method 'onClick'");
        target.tv_import = finder.castView(view, R.id.tv_import, "field 'tv_import'", TextView.class);
        viewTvImport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_urgent, "field 'tv_urgent' and method 'onClick'");
        target.tv_urgent = finder.castView(view, R.id.tv_urgent, "field 'tv_urgent'", TextView.class);
        viewTvUrgent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rv_list, layout_empty, tv_work_content and et_remark are bound without listeners, so
        // unbind only nulls their fields.
        target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
        view = finder.findRequiredView(source, R.id.tv_work_object, "field 'tv_work_object' and method 'onClick'");
        target.tv_work_object =
                finder.castView(view, R.id.tv_work_object, "field 'tv_work_object'", TextView.class);
        viewTvWorkObject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_work_area, "field 'tv_work_area' and method 'onClick'");
        target.tv_work_area =
                finder.castView(view, R.id.tv_work_area, "field 'tv_work_area'", TextView.class);
        viewTvWorkArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layout_empty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
        target.tv_work_content = finder.findRequiredViewAsType(source, R.id.tv_work_content, "field 'tv_work_content'", TextView.class);
        target.et_remark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    }

    /**
     * Nulls the activity's fields first, then detaches and drops each listener view, and clears
     * target last so any later call fails the check below.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.view_toolbar = null;
        target.tv_ok = null;
        target.tv_common = null;
        target.tv_import = null;
        target.tv_urgent = null;
        target.rv_list = null;
        target.tv_work_object = null;
        target.tv_work_area = null;
        target.layout_empty = null;
        target.tv_work_content = null;
        target.et_remark = null;

        // Removing the listeners stops the anonymous listeners, which hold target, from keeping
        // the activity reachable through the views.
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
        viewTvCommon.setOnClickListener(null);
        viewTvCommon = null;
        viewTvImport.setOnClickListener(null);
        viewTvImport = null;
        viewTvUrgent.setOnClickListener(null);
        viewTvUrgent = null;
        viewTvWorkObject.setOnClickListener(null);
        viewTvWorkObject = null;
        viewTvWorkArea.setOnClickListener(null);
        viewTvWorkArea = null;

        this.target = null;
    }
}
