/*
 * Connects a PollingTaskDescActivity to its layout. The constructor looks up each required view by
 * id and stores it in the matching field of the target. Clicks on the ll_add row and the tv_ok
 * text both go to the activity's single onClick handler, which must tell them apart by the view
 * passed in. unbind reverses this: it nulls every field and detaches both listeners, so the
 * binding holds views only between bind and unbind.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;

public class PollingTaskDescActivity_ViewBinding<T extends PollingTaskDescActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners. The typed fields on the target can't be
     * used for that, because unbind nulls them first.
     */
    private View llAddView;
    private View tvOkView;

    public PollingTaskDescActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is not in the source or the view is not of the given class.
        // The quoted description names the field in that error message.
        target.tv_task_name = finder.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
        target.tv_task_level = finder.findRequiredViewAsType(source, R.id.tv_task_level, "field 'tv_task_level'", TextView.class);
        target.tv_dept = finder.findRequiredViewAsType(source, R.id.tv_dept, "field 'tv_dept'", TextView.class);
        target.tv_task_type = finder.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tv_task_type'", TextView.class);
        target.tv_start_time = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.ll_finish_time = finder.findRequiredViewAsType(source, R.id.ll_finish_time, "field 'll_finish_time'", LinearLayout.class);
        target.ll_accept = finder.findRequiredViewAsType(source, R.id.ll_accept, "field 'll_accept'", LinearLayout.class);
        target.ll_end_time = finder.findRequiredViewAsType(source, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
        target.ll_xtr = finder.findRequiredViewAsType(source, R.id.ll_xtr, "field 'll_xtr'", LinearLayout.class);
        View view;
        // ll_add is both a field and a click source. The untyped view is fetched once, with a
        // description naming both uses, then cast for the field and kept in llAddView for unbind.
        view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onClick'");
        target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
        llAddView = view;
        // DebouncingOnClickListener drops a click that arrives before a re-enable, posted to the
        // main thread by the previous click, has run. A fast double tap therefore reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_finish_time = finder.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
        target.tv_end_time = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        target.mlv_work = finder.findRequiredViewAsType(source, R.id.mlv_work, "field 'mlv_work'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_dept_zx = finder.findRequiredViewAsType(source, R.id.tv_dept_zx, "field 'tv_dept_zx'", TextView.class);
        target.layout_empty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
        target.ll_dept_zx = finder.findRequiredViewAsType(source, R.id.ll_dept_zx, "field 'll_dept_zx'", LinearLayout.class);
        target.myGridView = finder.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
        target.tv_xtr = finder.findRequiredViewAsType(source, R.id.tv_xtr, "field 'tv_xtr'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_task_name = null;
        target.tv_task_level = null;
        target.tv_dept = null;
        target.tv_task_type = null;
        target.tv_start_time = null;
        target.ll_finish_time = null;
        target.ll_accept = null;
        target.ll_end_time = null;
        target.ll_xtr = null;
        target.ll_add = null;
        target.tv_finish_time = null;
        target.tv_end_time = null;
        target.view_toolbar = null;
        target.mlv_work = null;
        target.tv_ok = null;
        target.tv_dept_zx = null;
        target.layout_empty = null;
        target.ll_dept_zx = null;
        target.myGridView = null;
        target.tv_xtr = null;

        // Listeners are removed after the fields are nulled. This order works only because these
        // two references are held apart from the target.
        llAddView.setOnClickListener(null);
        llAddView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;

        this.target = null;
    }
}
