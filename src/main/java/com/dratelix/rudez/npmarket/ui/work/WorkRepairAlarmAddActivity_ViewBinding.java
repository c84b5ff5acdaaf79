/*
 * Binds the views of a WorkRepairAlarmAddActivity to its fields by resource id and sends clicks on
 * four text views (ok, common, import, urgent) to the activity's single onClick. The constructor
 * finds every view at once, and Butter Knife's findRequired calls fail at that point if a view is
 * missing or has the wrong type. The four clickable views are also kept in this object so their
 * listeners can be removed later. unbind reverses the work: it nulls the target's fields, detaches
 * the listeners and drops the target, so it can run only once.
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

public class WorkRepairAlarmAddActivity_ViewBinding<T extends WorkRepairAlarmAddActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    /**
     * Kept apart from the target's fields so unbind can still reach these views and remove their
     * listeners after those fields are nulled.
     */
    private View tvOkView;
    private View tvCommonView;
    private View tvImportView;
    private View tvUrgentView;

    public WorkRepairAlarmAddActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        // The message names both the field and the method so that the error raised for a missing
        // view says what needed it.
        View view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        tvOkView = view;
        // Butter Knife's debouncing listener ignores further clicks until the next frame, so a
        // fast double tap calls target.onClick once; the listener captures the final target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common, "field 'tv_common' and method 'onClick'");
        target.tv_common = finder.castView(view, R.id.tv_common, "field 'tv_common'", TextView.class);
        tvCommonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_import, "field 'tv_import' and method 'onClick'");
        target.tv_import = finder.castView(view, R.id.tv_import, "field 'tv_import'", TextView.class);
        tvImportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_urgent, "field 'tv_urgent' and method 'onClick'");
        target.tv_urgent = finder.castView(view, R.id.tv_urgent, "field 'tv_urgent'", TextView.class);
        tvUrgentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The views from here on get only a typed field and no click handler.
        target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
        target.tv_work_object = finder.findRequiredViewAsType(source, R.id.tv_work_object, "field 'tv_work_object'", TextView.class);
        target.tv_work_area = finder.findRequiredViewAsType(source, R.id.tv_work_area, "field 'tv_work_area'", TextView.class);
        target.layout_empty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
        target.tv_work_content = finder.findRequiredViewAsType(source, R.id.tv_work_content, "field 'tv_work_content'", TextView.class);
        target.et_remark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

        // Removing the listeners drops the anonymous classes' hold on the activity through the
        // captured target.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        tvCommonView.setOnClickListener(null);
        tvCommonView = null;
        tvImportView.setOnClickListener(null);
        tvImportView = null;
        tvUrgentView.setOnClickListener(null);
        tvUrgentView = null;

        this.target = null;
    }
}
