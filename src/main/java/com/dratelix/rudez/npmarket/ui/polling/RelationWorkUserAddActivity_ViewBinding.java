/*
 * Looks up each annotated view of RelationWorkUserAddActivity in source and assigns it to the
 * matching field of target. Seven of these views get a debouncing click listener that forwards to
 * target.onClick. unbind reverses this by nulling the fields and detaching the listeners. The
 * constructor must run first, and unbind may run only once.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dratelix.rudez.npmarket.R;

public class RelationWorkUserAddActivity_ViewBinding<T extends RelationWorkUserAddActivity>
        implements Unbinder {
    protected T target;

    /**
     * Each of these fields keeps one clickable view, so unbind can still reach it after the
     * target's fields are nulled.
     */
    private View view2131886348;

    private View view2131886675;

    private View view2131886680;

    private View view2131886676;

    private View view2131886681;

    private View view2131886678;

    private View view2131886683;

    public RelationWorkUserAddActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, and the quoted text names the field in that error.
        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        // Views that also get a listener are found first and then cast, so the raw View can be
        // kept for unbind.
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        view2131886348 = view;
        // ButterKnife's debouncing listener drops a click that comes right after another, so a
        // double tap does not run addData twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These containers and text fields are only assigned and get no listener.
        target.ll_z_pic = finder.findRequiredViewAsType(source, R.id.ll_z_pic, "field 'll_z_pic'", LinearLayout.class);
        target.ll_f_pic = finder.findRequiredViewAsType(source, R.id.ll_f_pic, "field 'll_f_pic'", LinearLayout.class);
        target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_contact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
        target.et_num = finder.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_z, "field 'iv_z' and method 'onClick'");
        target.iv_z = finder.castView(view, R.id.iv_z, "field 'iv_z'", ImageView.class);
        view2131886675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_f, "field 'iv_f' and method 'onClick'");
        target.iv_f = finder.castView(view, R.id.iv_f, "field 'iv_f'", ImageView.class);
        view2131886680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_num_z_add, "field 'iv_num_z_add' and method 'onClick'");
        target.iv_num_z_add = finder.castView(view, R.id.iv_num_z_add, "field 'iv_num_z_add'", ImageView.class);
        view2131886676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_num_z and tv_num_f get no click handling.
        target.tv_num_z = finder.findRequiredViewAsType(source, R.id.tv_num_z, "field 'tv_num_z'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_num_f_add, "field 'iv_num_f_add' and method 'onClick'");
        target.iv_num_f_add = finder.castView(view, R.id.iv_num_f_add, "field 'iv_num_f_add'", ImageView.class);
        view2131886681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_num_f = finder.findRequiredViewAsType(source, R.id.tv_num_f, "field 'tv_num_f'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_delete_z, "field 'iv_delete_z' and method 'onClick'");
        target.iv_delete_z = finder.castView(view, R.id.iv_delete_z, "field 'iv_delete_z'", ImageView.class);
        view2131886678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_delete_f, "field 'iv_delete_f' and method 'onClick'");
        target.iv_delete_f = finder.castView(view, R.id.iv_delete_f, "field 'iv_delete_f'", ImageView.class);
        view2131886683 = view;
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
        // A second unbind, or an unbind after target was cleared, throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity's view fields are null, so any later access to them from the
        // activity fails.
        target.view_toolbar = null;
        target.tv_ok = null;
        target.ll_z_pic = null;
        target.ll_f_pic = null;
        target.et_name = null;
        target.et_contact = null;
        target.et_num = null;
        target.iv_z = null;
        target.iv_f = null;
        target.iv_num_z_add = null;
        target.tv_num_z = null;
        target.iv_num_f_add = null;
        target.tv_num_f = null;
        target.iv_delete_z = null;
        target.iv_delete_f = null;

        // The listeners are detached through the kept references because the target's fields were
        // already nulled above.
        view2131886348.setOnClickListener(null);
        view2131886348 = null;
        view2131886675.setOnClickListener(null);
        view2131886675 = null;
        view2131886680.setOnClickListener(null);
        view2131886680 = null;
        view2131886676.setOnClickListener(null);
        view2131886676 = null;
        view2131886681.setOnClickListener(null);
        view2131886681 = null;
        view2131886678.setOnClickListener(null);
        view2131886678 = null;
        view2131886683.setOnClickListener(null);
        view2131886683 = null;

        this.target = null;
    }
}
