/*
 * Binds the goods picker's toolbar, submit label, search box, history grid, two tree lists, two
 * labels and two divider views to the activity's fields. Debounced clicks on the submit label go
 * to the activity's onClick, which is the only listener this binding sets. unbind nulls every
 * bound field and detaches that listener, and throws if it is called a second time.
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
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

public class PollingChooseGoodsActivity_ViewBinding<T extends PollingChooseGoodsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener from the exact view it was set on.
     */
    private View viewTvToolbarRight;

    public PollingChooseGoodsActivity_ViewBinding(final T target, Finder finder, Object source) {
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
        target.tv_shop = finder.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
        // The two line views are bound as plain View, so they are not cast.
        target.v_line1 = finder.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
        target.v_line2 = finder.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
        target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.rc_list_left = finder.findRequiredViewAsType(source, R.id.rc_list_left, "field 'rc_list_left'", RecyclerView.class);
        target.rc_list_top_second = finder.findRequiredViewAsType(source, R.id.rc_list_top_second, "field 'rc_list_top_second'", RecyclerView.class);
        target.rc_history = finder.findRequiredViewAsType(source, R.id.rc_history, "field 'rc_history'", RecyclerView.class);
        target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.view_toolbar = null;
        target.tv_toolbarRight = null;
        target.tv_shop = null;
        target.v_line1 = null;
        target.v_line2 = null;
        target.tv_area = null;
        target.rc_list_left = null;
        target.rc_list_top_second = null;
        target.rc_history = null;
        target.et_search = null;

        // Detaching the listener stops the submit label from calling into an activity whose fields
        // are now null.
        viewTvToolbarRight.setOnClickListener(null);
        viewTvToolbarRight = null;
        this.target = null;
    }
}
