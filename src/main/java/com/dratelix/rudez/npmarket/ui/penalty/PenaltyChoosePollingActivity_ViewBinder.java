/*
 * Creates the PenaltyChoosePollingActivity_ViewBinding for target, which finds the activity's
 * views in source through finder, and returns it as the Unbinder that later clears them.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PenaltyChoosePollingActivity_ViewBinder implements ViewBinder<PenaltyChoosePollingActivity> {
    @Override
    public Unbinder bind(final Finder finder, final PenaltyChoosePollingActivity target, Object source) {
        return new PenaltyChoosePollingActivity_ViewBinding<>(target, finder, source);
    }
}
