/*
 * Fills the FinishHandFragment's view fields and routes taps on its three spinners to the
 * fragment's onClick. The constructor looks up each view, casts it and attaches a click listener,
 * keeping each spinner view in its own field. unbind uses these fields to detach the listeners and
 * clears every field. unbind can run only once per instance.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.spinner.MaterialSpinner;

public class FinishHandFragment_ViewBinding<T extends FinishHandFragment> implements Unbinder {
    protected T target;

    /**
     * These fields keep the ms_device, ms_area and ms_time views so that unbind can detach their
     * listeners.
     */
    private View view2131887002;

    private View view2131887003;

    private View view2131886445;

    public FinishHandFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it in one step; the string names the
        // field in its failure message.
        target.rv_list = finder.findRequiredViewAsType(source, R.id.listView, "field 'rv_list'", RecyclerView.class);
        target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
        View view;
        // A single lookup serves both the spinner field and its click listener, so the same view
        // is cast and then stored.
        view = finder.findRequiredView(source, R.id.ms_device, "field 'ms_device' and method 'onClick'");
        target.ms_device = finder.castView(view, R.id.ms_device, "field 'ms_device'", MaterialSpinner.class);
        view2131887002 = view;
        // Taps pass through DebouncingOnClickListener before reaching onClick, which adds its own
        // fast-double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ms_area, "field 'ms_area' and method 'onClick'");
        target.ms_area = finder.castView(view, R.id.ms_area, "field 'ms_area'", MaterialSpinner.class);
        view2131887003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ms_time, "field 'ms_time' and method 'onClick'");
        target.ms_time = finder.castView(view, R.id.ms_time, "field 'ms_time'", MaterialSpinner.class);
        view2131886445 = view;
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
        // A second call throws because the target reference was cleared by the first.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.rv_list = null;
        target.reFresh_layout = null;
        target.ms_device = null;
        target.ms_area = null;
        target.ms_time = null;


        // Detaching the listeners stops these views from calling back into a fragment whose fields
        // are already null.
        view2131887002.setOnClickListener(null);
        view2131887002 = null;
        view2131887003.setOnClickListener(null);
        view2131887003 = null;
        view2131886445.setOnClickListener(null);
        view2131886445 = null;

        this.target = null;
    }
}
