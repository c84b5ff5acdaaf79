/*
 * Connects ButterKnife to PollingChooseObjectActivity: bind builds the binding that fills its view
 * fields and returns it as their Unbinder.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PollingChooseObjectActivity_ViewBinder implements ViewBinder<PollingChooseObjectActivity> {
    public Unbinder bind(Finder finder, PollingChooseObjectActivity target, Object source) {
        return new PollingChooseObjectActivity_ViewBinding<>(target, finder, source);
    }
}
