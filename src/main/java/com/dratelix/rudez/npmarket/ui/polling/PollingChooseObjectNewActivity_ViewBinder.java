/*
 * Connects ButterKnife to PollingChooseObjectNewActivity: bind passes target, finder and source to
 * a new PollingChooseObjectNewActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingChooseObjectNewActivity_ViewBinder implements ViewBinder<PollingChooseObjectNewActivity> {
    public Unbinder bind(Finder finder, PollingChooseObjectNewActivity target, Object source) {
        return new PollingChooseObjectNewActivity_ViewBinding<>(target, finder, source);
    }
}
