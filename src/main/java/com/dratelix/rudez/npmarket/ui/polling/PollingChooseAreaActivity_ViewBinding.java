/*
 * Binds the area picker's toolbar, submit label and two lists to the activity's fields. Debounced
 * clicks on the submit label go to the activity's onClick. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class PollingChooseAreaActivity_ViewBinding<T extends PollingChooseAreaActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener from the exact view it was set on.
     */
    private View viewTvToolbarRight;

    public PollingChooseAreaActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        // The description is reported if tv_toolbarRight is missing from source, and it names both
        // the field and the click method that need it.
        view = finder.findRequiredView(source, R.id.tv_toolbarRight, "field 'tv_toolbarRight' and method 'onClick'");
        target.tv_toolbarRight = finder.castView(view, R.id.tv_toolbarRight, "field 'tv_toolbarRight'", TextView.class);
        viewTvToolbarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rc_list_left = finder.findRequiredViewAsType(source, R.id.rc_list_left, "field 'rc_list_left'", RecyclerView.class);
        target.rc_list_top_second = finder.findRequiredViewAsType(source, R.id.rc_list_top_second, "field 'rc_list_top_second'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.view_toolbar = null;
        target.tv_toolbarRight = null;
        target.rc_list_left = null;
        target.rc_list_top_second = null;

        // The listener is detached so the submit label can no longer reach an activity whose
        // fields are cleared.
        viewTvToolbarRight.setOnClickListener(null);
        viewTvToolbarRight = null;
        this.target = null;
    }
}
