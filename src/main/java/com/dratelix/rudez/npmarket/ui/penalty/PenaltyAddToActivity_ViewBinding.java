/*
 * Fills the view fields of a PenaltyAddToActivity from its layout and sends clicks on four of
 * those views to its onClick method, then undoes all of this in unbind. The constructor looks up
 * each view by id through the Finder and casts it to the field's type. The four clickable views
 * are also kept in private fields so that unbind can detach their listeners after the activity's
 * fields are cleared. unbind works only once per instance, because it nulls target and a second
 * call then throws IllegalStateException.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class PenaltyAddToActivity_ViewBinding<T extends PenaltyAddToActivity> implements Unbinder {
    /**
     * The activity whose fields this binding fills; unbind sets it to null, and a later unbind
     * call uses that null to detect the repeat.
     */
    protected T target;

    /**
     * Only the four views that get click listeners are held here, so unbind can still reach them
     * after the target's fields are nulled.
     */
    private View tvOkView;
    private View llSourceView;
    private View llRelTaskView;
    private View llOwnView;

    public PenaltyAddToActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // "Required" lookups fail when the id is absent from the layout, so the layout must
        // contain every id used here; the string argument only names the field in the error
        // message.
        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        View view;
        // tv_ok is fetched as a plain View first, so the same reference can fill the typed field,
        // be stored in tvOkView and receive the listener.
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        tvOkView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. All four listeners
        // call the same target.onClick, so the activity has to tell the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_desc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
        target.tv_own = finder.findRequiredViewAsType(source, R.id.tv_own, "field 'tv_own'", TextView.class);
        target.tv_option_user = finder.findRequiredViewAsType(source, R.id.tv_option_user, "field 'tv_option_user'", TextView.class);
        target.tv_source = finder.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
        target.tv_rel_task = finder.findRequiredViewAsType(source, R.id.tv_rel_task, "field 'tv_rel_task'", TextView.class);
        target.tv_sum = finder.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
        // ll_source, ll_rel_task and ll_own follow the same pattern as tv_ok: look up untyped,
        // cast into the field, keep the reference, attach the shared click handler.
        view = finder.findRequiredView(source, R.id.ll_source, "field 'll_source' and method 'onClick'");
        target.ll_source = finder.castView(view, R.id.ll_source, "field 'll_source'", LinearLayout.class);
        llSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_rel_task, "field 'll_rel_task' and method 'onClick'");
        target.ll_rel_task = finder.castView(view, R.id.ll_rel_task, "field 'll_rel_task'", LinearLayout.class);
        llRelTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_own, "field 'll_own' and method 'onClick'");
        target.ll_own = finder.castView(view, R.id.ll_own, "field 'll_own'", LinearLayout.class);
        llOwnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last two views only fill fields and get no listener, so there is nothing to detach
        // for them in unbind.
        target.mgv_pic = finder.findRequiredViewAsType(source, R.id.mgv_pic, "field 'mgv_pic'", MyGridView.class);
        target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, after which target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.view_toolbar = null;
        target.tv_ok = null;
        target.et_desc = null;
        target.tv_own = null;
        target.tv_option_user = null;
        target.tv_source = null;
        target.tv_rel_task = null;
        target.tv_sum = null;
        target.ll_source = null;
        target.ll_rel_task = null;
        target.ll_own = null;
        target.mgv_pic = null;
        target.rv_list = null;

        // Listeners are removed through the stored references, so each view stops calling back
        // into an activity that has been unbound.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        llSourceView.setOnClickListener(null);
        llSourceView = null;
        llRelTaskView.setOnClickListener(null);
        llRelTaskView = null;
        llOwnView.setOnClickListener(null);
        llOwnView = null;

        // Clearing target last marks this binding as used up.
        this.target = null;
    }
}
