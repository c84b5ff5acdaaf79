/*
 * Fills and clears the seven view fields of PollingChooseObjectActivity. The constructor finds
 * each view by id in source through the Finder and casts it to the field's type. It keeps the
 * activity so unbind can later null every field.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

public class PollingChooseObjectActivity_ViewBinding<T extends PollingChooseObjectActivity> implements Unbinder {
    protected T target;

    public PollingChooseObjectActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required, and its description string names the field in the error
        // ButterKnife raises when the id is missing or the view has another type.
        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
        target.rc_list_left = finder.findRequiredViewAsType(source, R.id.rc_list_left, "field 'rc_list_left'", RecyclerView.class);
        target.rc_list_top = finder.findRequiredViewAsType(source, R.id.rc_list_top, "field 'rc_list_top'", RecyclerView.class);
        target.rc_list_top_second = finder.findRequiredViewAsType(source, R.id.rc_list_top_second, "field 'rc_list_top_second'", RecyclerView.class);
        target.rc_list = finder.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    }

    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.view_toolbar = null;
        target.tv_name = null;
        target.et_search = null;
        target.rc_list_left = null;
        target.rc_list_top = null;
        target.rc_list_top_second = null;
        target.rc_list = null;
        this.target = null;
    }
}
