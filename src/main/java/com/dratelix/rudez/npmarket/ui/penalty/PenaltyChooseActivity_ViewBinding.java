/*
 * Fills PenaltyChooseActivity's toolbar, search box, confirm button, list and refresh layout from
 * the layout, and routes confirm-button clicks to the activity's onClick. The constructor looks up
 * each view by id; unbind nulls those fields, detaches the click listener and then clears target,
 * so unbind works once.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;

public class PenaltyChooseActivity_ViewBinding<T extends PenaltyChooseActivity> implements Unbinder {
    protected T target;

    /**
     * Only tv_ok gets a listener, so it is the one view kept for detaching in unbind.
     */
    private View tvOkView;

    public PenaltyChooseActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextClear.class);
        View view;
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        tvOkView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClick,
        // which matters here because onClick finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.reFresh_layout = finder.findRequiredViewAsType(source, R.id.reFresh_layout, "field 'reFresh_layout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.view_toolbar = null;
        target.et_search = null;
        target.tv_ok = null;
        target.rv_list = null;
        target.reFresh_layout = null;

        // The listener is removed through the stored view because target.tv_ok has just been
        // nulled.
        tvOkView.setOnClickListener(null);
        tvOkView = null;

        this.target = null;
    }
}
