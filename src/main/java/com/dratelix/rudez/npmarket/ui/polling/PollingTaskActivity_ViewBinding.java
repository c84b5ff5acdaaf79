/*
 * Wires a PollingTaskActivity's tv_ok text, toolbar and recycler list to views found by id in the
 * source when constructed. unbind sets those three fields back to null. Each lookup is required
 * and throws if its id is absent or has the wrong class.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class PollingTaskActivity_ViewBinding<T extends PollingTaskActivity> implements Unbinder {
    protected T target;

    public PollingTaskActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tv_ok = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after a completed unbind, so releasing the same Unbinder a second
        // time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_ok = null;
        target.view_toolbar = null;
        target.rv_list = null;

        this.target = null;
    }
}
