/*
 * Wires the polling screen's views into a PollingActivity. The constructor finds each required
 * view by id, casts it to the target field's type and stores it there. Clicks on the top-right
 * image and on the time label both go to the target's single onClick. unbind undoes this work and
 * may run only once; afterwards the target's view fields are null again.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;

public class PollingActivity_ViewBinding<T extends PollingActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null target is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view object the constructor
     * attached it to.
     */
    private View viewBtnTopRightImage;


    private View viewTvTime;

    public PollingActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView reports the given description if the id is absent from source; it names
        // both the field and the click method that need the view.
        view = finder.findRequiredView(source, R.id.btnTopRightImage, "field 'btnTopRightImage' and method 'onClick'");
        target.btnTopRightImage = finder.castView(view, R.id.btnTopRightImage, "field 'btnTopRightImage'", ImageView.class);
        viewBtnTopRightImage = view;
        // Both clickable views share target.onClick, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextClear.class);
        target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.view_toolbar = finder.findRequiredViewAsType(source, R.id.view_toolbar, "field 'view_toolbar'", Toolbar.class);
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        viewTvTime = view;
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
        // A second call throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnTopRightImage = null;
        target.et_search = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.view_toolbar = null;
        target.tv_time = null;

        // The listeners are detached so these views no longer call back into a target whose fields
        // have been cleared.
        viewBtnTopRightImage.setOnClickListener(null);
        viewBtnTopRightImage = null;
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        this.target = null;
    }
}
