/*
 * Factory used by ButterKnife's internal ViewBinder lookup: each bind call creates a fresh
 * PollingDescActivity_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingDescActivity_ViewBinder implements ViewBinder<PollingDescActivity> {
    @Override
    public Unbinder bind(Finder finder, PollingDescActivity target, Object source) {
        return new PollingDescActivity_ViewBinding<>(target, finder, source);
    }
}
